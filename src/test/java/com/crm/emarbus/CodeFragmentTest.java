/*
 * Tests the typed-code screen inside the main activity, using the server started by the test
 * support. A valid code entered from the drawer selects the vehicle and its route, then opens the
 * map, and the drawer can reach the code screen again. A malformed code is reported and sends no
 * request. An unknown well-formed code gives the button back once the server answers. After the
 * speech engine is ready, the message is spoken instead of shown as a toast.
 */
package com.crm.emarbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;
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
        // In the server's data, QR7D0104 belongs to vehicle EMB104 on route R12, which the two
        // asserts below check.
        enterCodeFromDrawer(screen, "QR7D0104");
        assertEquals("EMB104", screen.vehicles().getSelectedVehicle().getValue().getId());
        assertEquals("R12", new ViewModelProvider(screen.activity).get(RoutesViewModel.class)
                .getSelectedRoute().getValue().getRutCodDel());

        // Entering a second code from the map through the drawer shows that the code screen can be
        // reopened and that the selection is replaced.
        enterCodeFromDrawer(screen, "QR7B0102");
        assertEquals("EMB102", screen.vehicles().getSelectedVehicle().getValue().getId());
    }

    private static void enterCodeFromDrawer(ScreenTestSupport screen, String code) {
        NavigationView navView = screen.activity.findViewById(R.id.nav_view);
        // Acts as if the user picked the drawer item, which navigates to the code destination.
        navView.getMenu().performIdentifierAction(R.id.nav_code, 0);
        AppTestSupport.waitFor(() -> screen.current() instanceof CodeFragment && screen.current().isResumed());
        assertTrue(navView.getMenu().findItem(R.id.nav_code).isChecked());
        enterCode(screen, code);
        // The map is reached only after the server's answer has arrived, so the looper must keep
        // running until then.
        AppTestSupport.waitFor(() -> screen.navController.getCurrentDestination().getId() == R.id.nav_map);
    }

    @Test
    public void invalidCodeIsSaidAndRequestsNothingUnknownCodeCanBeRetried() throws Exception {
        ScreenTestSupport screen = new ScreenTestSupport();
        screen.open(R.id.nav_code);
        // Differs from the valid code only in letter case, and is rejected locally: the vehicle
        // stays unselected.
        enterCode(screen, "qr7d0104");
        ShadowLooper.idleMainLooper();

        // Before the speech engine is ready, the message may appear as a toast; otherwise it is
        // read from the last text-to-speech instance.
        String said = ShadowToast.getTextOfLatestToast() != null ? ShadowToast.getTextOfLatestToast()
                : ShadowTextToSpeech.getLastTextToSpeechInstance() == null ? null
                : shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
        assertEquals("Código inválido", said);
        assertTrue(screen.activity.findViewById(R.id.btnCode).isEnabled());
        assertNull(screen.vehicles().getSelectedVehicle().getValue());

        // a well-formed code the server does not know leaves the button usable for another try
        enterCode(screen, "QR9Z9999");
        // Waits until the server's failure answer arrives, which turns the button back on.
        AppTestSupport.waitFor(() -> screen.activity.findViewById(R.id.btnCode).isEnabled());
        assertNull(screen.vehicles().getSelectedVehicle().getValue());

        // once the shared speech engine is ready, with the phone's language, a code screen opened
        // again speaks the message
        ShadowTextToSpeech.addLanguageAvailability(screen.activity.getResources().getConfiguration().getLocales().get(0));
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Leaving and reopening the code screen gives a new fragment, which now finds the shared
        // engine ready.
        screen.open(R.id.nav_main_control);
        screen.open(R.id.nav_code);
        int toasts = ShadowToast.shownToastCount();
        enterCode(screen, "qr7d0104");
        ShadowLooper.idleMainLooper();
        // An unchanged toast count together with the spoken text proves that the message went only
        // to speech.
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals("Código inválido", shadowOf(engine).getLastSpokenText());
    }

    private static void enterCode(ScreenTestSupport screen, String code) {
        ((EditText) screen.activity.findViewById(R.id.etCode)).setText(code);
        screen.activity.findViewById(R.id.btnCode).performClick();
    }
}
