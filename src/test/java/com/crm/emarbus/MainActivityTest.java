/*
 * Drives the main activity under Robolectric against the test server that AppTestSupport starts.
 * The single test checks four things. Startup launches ConnectionService, and drawer menu items
 * move the NavController between the control and markers destinations. A vehicle selected through
 * the activity-scoped VehiclesViewModel fills the plate header. Checking the code chip changes
 * what the first trip-list row shows. firstRowPlate forces a layout pass so the RecyclerView rows
 * exist before their text is read.
 */
package com.crm.emarbus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.crm.emarbus.model.Vehicle;
import com.crm.emarbus.services.ConnectionService;
import com.crm.emarbus.ui.MainActivity;
import com.crm.emarbus.viewmodels.VehiclesViewModel;
import com.google.android.material.chip.Chip;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
    }

    @Test
    public void drawerOpensScreensAndChipSwitchesTripListColumn() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // getNextStartedService returns the first intent the activity passed to startService, so
        // only that one service is checked here.
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(ConnectionService.class.getName(), service.getComponent().getClassName());

        NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment_content_main);
        assertEquals(R.id.nav_main_control, navController.getCurrentDestination().getId());
        NavigationView navView = activity.findViewById(R.id.nav_view);
        // performIdentifierAction runs the menu item as a tap would; the destination change is
        // then awaited instead of asserted at once.
        navView.getMenu().performIdentifierAction(R.id.nav_markers, 0);
        AppTestSupport.waitFor(() -> navController.getCurrentDestination().getId() == R.id.nav_markers);
        navView.getMenu().performIdentifierAction(R.id.nav_main_control, 0);
        AppTestSupport.waitFor(() -> navController.getCurrentDestination().getId() == R.id.nav_main_control);

        Vehicle vehicle = new Vehicle("EMB104", "V4A-104", 7, "R12", 0, "D", false);
        // ViewModelProvider(activity) returns the activity-scoped instance the screens observe, so
        // this selection reaches them as a user's would.
        new ViewModelProvider(activity).get(VehiclesViewModel.class).selectVehicle(vehicle);
        TextView plate = activity.findViewById(R.id.tvPlate);
        assertEquals("V4A-104", plate.getText().toString());

        RecyclerView list = activity.findViewById(R.id.recPrincipal);
        // Before the chip is checked, the first row's tvPlaca holds a plate starting with "V";
        // afterwards the same cell shows a letter-and-number code, F106 for this data.
        AppTestSupport.waitFor(() -> firstRowPlate(list) != null && firstRowPlate(list).startsWith("V"));
        ((Chip) activity.findViewById(R.id.chipCode)).setChecked(true);
        AppTestSupport.waitFor(() -> "F106".equals(firstRowPlate(list)));
    }

    private static String firstRowPlate(RecyclerView list) {
        // Measuring and laying out at 1080x1920 makes the RecyclerView create its visible rows;
        // with no rows yet the helper returns null, which waitFor treats as not ready.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        if (list.getChildCount() == 0) return null;
        return ((TextView) list.getChildAt(0).findViewById(R.id.tvPlaca)).getText().toString();
    }
}
