/*
 * Builds the main screen: inflates the layout, makes the toolbar the action bar, and connects the
 * navigation host's controller to both the action bar and the drawer menu. Two activity-scoped
 * view models link the header to the rest of the app: the plate label follows the selected
 * vehicle, and the chip's checked state is passed to setUsePlaca. Finally it starts
 * ConnectionService as a foreground service. navController and appBarConfiguration are kept in
 * fields because onSupportNavigateUp needs both.
 */
package com.crm.emarbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.crm.emarbus.R;
import com.crm.emarbus.databinding.ActivityMainBinding;
import com.crm.emarbus.services.ConnectionService;
import com.crm.emarbus.viewmodels.CodificationViewModel;
import com.crm.emarbus.viewmodels.VehiclesViewModel;

/**
 * Main screen: the toolbar as action bar, the drawer with every section, the selected vehicle's
 * plate and the chip that switches the screens between plate and code. Starts the tracking
 * service.
 */
public class MainActivity extends AppCompatActivity {

    private AppBarConfiguration appBarConfiguration;
    private NavController navController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMainBinding binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.appBarMain.toolbar);

        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main);
        navController = navHostFragment.getNavController();
        // The six listed destinations are top-level: on them the toolbar shows the drawer icon,
        // which opens the drawer layout, instead of an up arrow.
        appBarConfiguration = new AppBarConfiguration.Builder(R.id.nav_main_control, R.id.nav_map,
                R.id.nav_markers, R.id.nav_previous_markers, R.id.nav_code, R.id.nav_qr_scanner)
                .setOpenableLayout(binding.drawerLayout)
                .build();
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(binding.navView, navController);

        // Scoping the view models to the activity lets fragments that use requireActivity() get
        // these same instances, as QrScannerFragment does.
        VehiclesViewModel vehiclesViewModel = new ViewModelProvider(this).get(VehiclesViewModel.class);
        vehiclesViewModel.getSelectedVehicle().observe(this, vehicle -> binding.tvPlate.setText(vehicle.getPlaca()));

        CodificationViewModel codificationViewModel = new ViewModelProvider(this).get(CodificationViewModel.class);
        binding.chipCode.setOnCheckedChangeListener((chip, isChecked) -> codificationViewModel.setUsePlaca(isChecked));

        // ContextCompat calls startForegroundService on Android 8 and later and startService
        // before that.
        ContextCompat.startForegroundService(this, new Intent(this, ConnectionService.class));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.dropdown_items, menu);
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // navigateUp returns false when there is nothing to pop and no drawer to open, and only
        // then is the default handling used.
        return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp();
    }
}
