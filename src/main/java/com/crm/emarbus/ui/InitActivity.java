/*
 * Gates entry to MainActivity behind three flags: EULA accepted, installed version equal to the
 * server's latest, and every requested runtime permission granted. A Runnable on the main-thread
 * Handler calls checkAppState every 5 seconds while the activity is resumed. Each pass shows the
 * EULA, or shows the wait layout and retries whatever is still missing, or calls goToApp once all
 * three flags are true. The flags are set by the EULA buttons, the permission callback and the
 * Retrofit update callback, all on the main thread, so the loop reads them without locking. The
 * acceptance choice persists in SharedPreferences, so a later launch skips the EULA.
 */
package com.crm.emarbus.ui;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.crm.emarbus.R;
import com.crm.emarbus.databinding.ActivityInitBinding;
import com.crm.emarbus.model.UpdateResponse;
import com.crm.emarbus.utilities.api.SinktecApiAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InitActivity extends AppCompatActivity {


    private static final String TAG = "CRM_INITACTIVITY";
    private static final String PREFS_NAME = "com.crm.asabus.preferences";
    private static final String KEY_USER_ACCEPTED = "userAccepted";
    /**
     * Created on the thread that runs field initialisers, the main thread for an activity, so
     * posted runnables can touch views directly.
     */
    private final Handler handler = new Handler();
    /**
     * Registered as a field initialiser because registerForActivityResult must be called before
     * the activity reaches STARTED.
     */
    private final ActivityResultLauncher<String[]> requestPermissionLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.RequestMultiplePermissions(), this::onPermissionsResult
            );
    /**
     * Filled by buildPermissionsList in onCreate; its size depends on the API level.
     */
    private final List<String> permissionsList = new ArrayList<>();
    private ConstraintLayout layoutEula, layoutWait;
    private ProgressBar progressBar;
    /**
     * All start false. isDialogVisible and isRedirectingHome are re-entry guards for the update
     * dialog and goToApp; the other four feed checkAppState.
     */
    private boolean isPermissionsGranted, isLocationEnabled, isUserAcceptedEula, isAppUpdated, isDialogVisible, isRedirectingHome = false;
    /**
     * Shown by the progress bar: 50 is added on a full permission grant and 10 when the version
     * matches, and goToApp sets the bar to 100.
     */
    private int initProgress = 0;
    /**
     * Kept only so onDestroy can cancel it; each checkForUpdate call replaces it with the newest
     * request.
     */
    private Call<UpdateResponse> updateCall;
    /**
     * Reposts itself every 5000 ms while the activity is in front. goToApp, onPause and onDestroy
     * remove it.
     */
    private final Runnable verifyConditions = new Runnable() {
        @Override
        public void run() {
            checkAppState();
            handler.postDelayed(this, 5000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the accept button or the loop can launch the permission request.
        buildPermissionsList();
        // Opens the exact-alarm settings screen on each creation where the grant is missing,
        // without waiting for a result.
        checkExactAlarmPermission();

        ActivityInitBinding binding = ActivityInitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        layoutEula = binding.layoutEula;
        layoutWait = binding.layoutWait;
        progressBar = binding.progressBar3;

        binding.button.setOnClickListener(v -> {
            saveUserAccepted(true);
            requestPermissions();
        });

        binding.button2.setOnClickListener(v -> {
            saveUserAccepted(false);
            finishAndRemoveTask();
        });

        // Read before updateUiByEula so a user who accepted earlier goes straight to the wait
        // layout.
        isUserAcceptedEula = loadUserAccepted();
        isLocationEnabled = isLocationProviderEnabled();

        updateUiByEula();
        // The first check runs on the next message-loop turn, then every 5 seconds.
        handler.post(verifyConditions);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed here because the user may return from the location settings screen that
        // checkAppState opened; nothing else updates this flag after onCreate.
        isLocationEnabled = isLocationProviderEnabled();
        // Restarts the loop that onPause stopped; removing first keeps a single loop.
        handler.removeCallbacks(verifyConditions);
        handler.post(verifyConditions);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While settings or the permission dialog are in front, the loop would open them again.
        handler.removeCallbacks(verifyConditions);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(verifyConditions);
        // An answer that arrives later would show its dialog on this destroyed activity.
        if (updateCall != null) updateCall.cancel();
    }

    private void buildPermissionsList() {
        permissionsList.clear();
        permissionsList.addAll(Arrays.asList(
                Manifest.permission.CAMERA,
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.FOREGROUND_SERVICE
        ));
        // POST_NOTIFICATIONS became a runtime permission in TIRAMISU.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionsList.add(Manifest.permission.POST_NOTIFICATIONS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            permissionsList.add(Manifest.permission.FOREGROUND_SERVICE_LOCATION);
            permissionsList.add(Manifest.permission.FOREGROUND_SERVICE_DATA_SYNC);
        }
    }

    private void checkExactAlarmPermission() {
        // canScheduleExactAlarms exists only from S on, so older versions skip the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null && !alarmManager.canScheduleExactAlarms()) {
                Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
                // The package: URI opens the page for this app rather than the full list.
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        }
    }

    /**
     * Location is not one of the gate flags: a disabled provider only brings up the settings
     * screen, and MainActivity can still open once the three flags are true.
     */
    private void checkAppState() {
        if (!isUserAcceptedEula || !isAppUpdated || !isPermissionsGranted) {
            if (!isUserAcceptedEula) {
                updateUiByEula();
            } else {
                // With the EULA accepted, the wait layout stays up while the missing steps are
                // retried in the order location, permissions, update.
                layoutEula.setVisibility(View.GONE);
                layoutWait.setVisibility(View.VISIBLE);

                if (!isLocationEnabled) {
                    Toast.makeText(this, R.string.msg_location_disabled, Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }
                if (!isPermissionsGranted)
                    requestPermissions();

                // Each pass that still finds the version unconfirmed sends a new request, so a
                // failed request is retried 5 seconds later.
                if (!isAppUpdated)
                    checkForUpdate();
            }
            progressBar.setProgress(initProgress);
        } else {
            goToApp();

        }
    }

    private void updateUiByEula() {
        // Exactly one of the two layouts is visible.
        layoutEula.setVisibility(isUserAcceptedEula ? View.GONE : View.VISIBLE);
        layoutWait.setVisibility(isUserAcceptedEula ? View.VISIBLE : View.GONE);
    }

    private void requestPermissions() {
        // Asks for the whole list each time; normal permissions such as INTERNET are granted at
        // install and come back true.
        requestPermissionLauncher.launch(permissionsList.toArray(new String[0]));
    }

    private void onPermissionsResult(Map<String, Boolean> results) {
        // An empty result is a cancelled request, not a grant.
        isPermissionsGranted = !results.isEmpty() && results.values().stream().allMatch(b -> b);
        // Example: {CAMERA=true, ACCESS_FINE_LOCATION=false} gives false, so the next loop pass
        // asks again.
        if (isPermissionsGranted) {
            initProgress += 50;
        } else {
            Log.d(TAG, "Some permissions denied: " + results);
        }
    }

    private void checkForUpdate() {
        updateCall = SinktecApiAdapter.getApiService().checkForUpdate();
        updateCall.enqueue(new Callback<UpdateResponse>() {
            @Override
            public void onResponse(@NonNull Call<UpdateResponse> call, @NonNull Response<UpdateResponse> response) {
                // A non-2xx answer or an empty body changes nothing, and the next pass asks again.
                if (response.isSuccessful() && response.body() != null) {
                    UpdateResponse update = response.body();
                    String currentVersion = getCurrentVersion();
                    // Plain string equality, so any difference, older or newer, shows the dialog.
                    // Example: installed 2.3.1 against server 2.3.2 shows it; 2.3.2 against 2.3.2
                    // sets the flag.
                    if (!currentVersion.equals(update.getLatestVersion())) {
                        showUpdateDialog(update);
                    } else {
                        isAppUpdated = true;
                        initProgress += 10;
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<UpdateResponse> call, @NonNull Throwable t) {
                Toast.makeText(InitActivity.this, "Error al verificar actualización", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showUpdateDialog(UpdateResponse update) {
        // The loop asks for the update every 5 seconds, so without this guard each answer would
        // stack another dialog.
        if (isDialogVisible) return;
        isDialogVisible = true;

        new AlertDialog.Builder(this)
                .setTitle("Nueva actualización disponible")
                .setMessage("Detalles: " + update.getReleaseNotes())
                .setPositiveButton("Actualizar", (d, w) -> {
                    // The dialog closes after this button, so the dismiss listener still runs and
                    // a mandatory update then ends the task.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(update.getDownloadUrl()));
                    startActivity(i);
                })
                .setNegativeButton("Ahora no", (d, w) -> finishAndRemoveTask())
                .setOnDismissListener(d -> {
                    // Clearing the flag lets a later answer show the dialog again when the update
                    // is not mandatory.
                    isDialogVisible = false;
                    if (update.isMandatory()) finishAndRemoveTask();
                })
                .show();
    }

    private void goToApp() {
        // Reachable from more than one loop pass; the flag makes it run once.
        if (isRedirectingHome) return;
        isRedirectingHome = true;

        progressBar.setProgress(100);
        // Stops the loop at once; onPause would also stop it, but only after finish takes effect.
        handler.removeCallbacks(verifyConditions);
        startActivity(new Intent(InitActivity.this, MainActivity.class));
        finish();
    }

    private String getCurrentVersion() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Fallback when the package lookup fails; it is then compared like any other version
            // string.
            return "1.0.0";
        }
    }

    private boolean isLocationProviderEnabled() {
        LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Either the network or the GPS provider is enough.
        return lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private void saveUserAccepted(boolean value) {
        isUserAcceptedEula = value;
        // The field is set at once so the next pass sees it; apply writes to disk in the
        // background.
        getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit().putBoolean(KEY_USER_ACCEPTED, value).apply();
    }

    private boolean loadUserAccepted() {
        // Defaults to false, so a first launch shows the EULA.
        return getSharedPreferences(PREFS_NAME, MODE_PRIVATE).getBoolean(KEY_USER_ACCEPTED, false);
    }
}
