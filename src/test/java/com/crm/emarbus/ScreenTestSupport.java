package com.crm.emarbus;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.crm.emarbus.model.Vehicle;
import com.crm.emarbus.ui.MainActivity;
import com.crm.emarbus.viewmodels.VehiclesViewModel;

import org.robolectric.Robolectric;

/** Opens the main screen and moves through its drawer destinations as the user does. */
final class ScreenTestSupport {
    final MainActivity activity;
    final NavController navController;

    ScreenTestSupport() throws Exception {
        AppTestSupport.startServer();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        navController = Navigation.findNavController(activity, R.id.nav_host_fragment_content_main);
    }

    Fragment open(int destination) {
        Fragment before = current();
        navController.navigate(destination);
        AppTestSupport.waitFor(() -> current() != before && current().isResumed());
        return current();
    }

    Fragment current() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    VehiclesViewModel vehicles() {
        return new ViewModelProvider(activity).get(VehiclesViewModel.class);
    }

    /** The text a screen shows in the view with this id. */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Selects a vehicle as the code screen does: salida and retrasoID as the server gives them. */
    void select(String deviceId, String plate, String letter) {
        vehicles().selectVehicle(new Vehicle(deviceId, plate, 7, "R12", 1, letter, false));
    }
}
