package com.crm.emarbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import com.crm.emarbus.ui.fragments.CodeFragment;
import com.crm.emarbus.viewmodels.RoutesViewModel;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CodeFragmentTest {

    @Test
    public void validCodeSelectsVehicleAndRouteThenOpensMapAndDrawerReturnsToCodeScreen() throws Exception {
        ScreenTestSupport screen = new ScreenTestSupport();
        enterCodeFromDrawer(screen, "QR7D0104");
        assertEquals("EMB104", screen.vehicles().getSelectedVehicle().getValue().getId());
        assertEquals("R12", new ViewModelProvider(screen.activity).get(RoutesViewModel.class)
                .getSelectedGroup().getValue().getRutCodDel());

        enterCodeFromDrawer(screen, "QR7B0102");
        assertEquals("EMB102", screen.vehicles().getSelectedVehicle().getValue().getId());
    }

    private static void enterCodeFromDrawer(ScreenTestSupport screen, String code) {
        NavigationView navView = screen.activity.findViewById(R.id.nav_view);
        navView.getMenu().performIdentifierAction(R.id.nav_code, 0);
        AppTestSupport.waitFor(() -> screen.current() instanceof CodeFragment && screen.current().isResumed());
        assertTrue(navView.getMenu().findItem(R.id.nav_code).isChecked());
        ((EditText) screen.activity.findViewById(R.id.etCode)).setText(code);
        screen.activity.findViewById(R.id.btnCode).performClick();
        AppTestSupport.waitFor(() -> screen.navController.getCurrentDestination().getId() == R.id.nav_map);
    }

    @Test
    public void invalidCodeIsSaidAndRequestsNothing() throws Exception {
        ScreenTestSupport screen = new ScreenTestSupport();
        screen.open(R.id.nav_code);
        ((EditText) screen.activity.findViewById(R.id.etCode)).setText("qr7d0104");
        screen.activity.findViewById(R.id.btnCode).performClick();
        ShadowLooper.idleMainLooper();

        String said = ShadowToast.getTextOfLatestToast() != null ? ShadowToast.getTextOfLatestToast()
                : ShadowTextToSpeech.getLastTextToSpeechInstance() == null ? null
                : org.robolectric.Shadows.shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
        assertEquals("Código inválido", said);
        assertTrue(screen.activity.findViewById(R.id.btnCode).isEnabled());
        assertNull(screen.vehicles().getSelectedVehicle().getValue());
    }
}
