/*
 * Tests InitActivity, the first screen, against the local server. Accepting the EULA with every
 * permission granted opens MainActivity and closes the screen. Without permissions it keeps
 * waiting. With location switched off it opens the location settings only while it is in the
 * foreground. Declining the EULA closes the app. A server announcing version 2.0.0 shows an update
 * dialog whose buttons open the download or close the app. An answer that arrives after the screen
 * is destroyed shows no dialog. The update tests rewrite the server's data file and put it back in
 * a finally block, so later tests see version 1.0.0 again.
 */
package com.crm.emarbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;



import androidx.appcompat.app.AlertDialog;

import com.crm.emarbus.ui.InitActivity;
import com.crm.emarbus.ui.MainActivity;

import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InitActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
    }

    /**
     * Granting these beforehand lets the screen's permission checks pass without a system dialog.
     */
    private static void grantPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.FOREGROUND_SERVICE, Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.FOREGROUND_SERVICE_LOCATION, Manifest.permission.FOREGROUND_SERVICE_DATA_SYNC);
    }

    @Test
    public void acceptedEulaAndGrantedPermissionsReachMainActivity() {
        grantPermissions();
        // setup runs the screen through create, start and resume, so its first tick can run.
        ActivityController<InitActivity> controller = Robolectric.buildActivity(InitActivity.class).setup();
        InitActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_eula).getVisibility());

        // R.id.button accepts the EULA, and R.id.button2 declines it.
        activity.findViewById(R.id.button).performClick();
        Intent[] started = new Intent[1];
        AppTestSupport.waitFor(() -> {
            Intent next;
            // Drains every started intent on each pass, because the screen can start other
            // activities before MainActivity.
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(MainActivity.class.getName())) started[0] = next;
            }
            return started[0] != null;
        });
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionRequestCancelledByTheNextTickDoesNotCountAsGranted() {
        InitActivity activity = Robolectric.buildActivity(InitActivity.class).setup().get();
        activity.findViewById(R.id.button).performClick();
        // the dialog stays open: the next tick's request is answered empty, as Android cancels it
        ProgressBar bar = activity.findViewById(R.id.progressBar3);
        // Also waiting for finishing keeps the test from running into the 10 s limit if the screen
        // closes instead.
        AppTestSupport.waitFor(() -> bar.getProgress() == 10 || activity.isFinishing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void locationPromptStopsWhilePausedAndComesBackOnResume() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setLocationEnabled(false);
        ActivityController<InitActivity> controller = Robolectric.buildActivity(InitActivity.class).setup();
        InitActivity activity = controller.get();
        activity.findViewById(R.id.button).performClick();
        // The first prompt shows that the location check has started, and this call also drains
        // it.
        AppTestSupport.waitFor(() -> locationPrompts(activity) > 0);

        controller.pause();
        // Runs 20 s of looper time while paused; no new prompt may be queued in that time.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertEquals(0, locationPrompts(activity));
        controller.resume();
        // Resuming must start the prompts again without another tap.
        AppTestSupport.waitFor(() -> locationPrompts(activity) > 0);
    }

    private static int locationPrompts(InitActivity activity) {
        int prompts = 0;
        // Reading the next intent removes it, so each call counts only intents started since the
        // previous call.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (Settings.ACTION_LOCATION_SOURCE_SETTINGS.equals(next.getAction())) prompts++;
        }
        return prompts;
    }

    @Test
    public void declinedEulaClosesTheApp() {
        InitActivity activity = Robolectric.buildActivity(InitActivity.class).setup().get();
        activity.findViewById(R.id.button2).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherServerVersionShowsUpdateDialog() throws Exception {
        grantPermissions();
        // The original text is kept for the finally block.
        String data = serverAnnouncesVersion2();
        try {
            InitActivity activity = Robolectric.buildActivity(InitActivity.class).setup().get();
            activity.findViewById(R.id.button).performClick();
            AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // The details line comes from the server's data for the announced version.
            assertEquals("Detalles: Primera version", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

            // The positive button starts an ACTION_VIEW intent; the loop skips any other intents
            // started before it.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            Intent download = shadowOf(activity).getNextStartedActivity();
            while (!Intent.ACTION_VIEW.equals(download.getAction())) download = shadowOf(activity).getNextStartedActivity();
            assertEquals("https://example.org/emarbus/emarbus-1.0.0.apk", download.getDataString());
            // Starting the download leaves the screen open.
            assertFalse(activity.isFinishing());

            // the next tick asks again; "Ahora no" closes the app
            AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            ShadowLooper.idleMainLooper();
            // The negative button on the repeated dialog closes the screen.
            assertTrue(activity.isFinishing());
        } finally {
            Files.writeString(AppTestSupport.dataFile, data);
        }
    }

    @Test
    public void updateAnswerAfterTheScreenIsGoneShowsNoDialog() throws Exception {
        grantPermissions();
        String data = serverAnnouncesVersion2();
        try {
            ActivityController<InitActivity> controller = Robolectric.buildActivity(InitActivity.class).setup();
            controller.get().findViewById(R.id.button).performClick();
            // the next tick asks the server, and the screen is closed right after it
            new Handler(Looper.getMainLooper()).postDelayed(() -> controller.pause().stop().destroy(), 5000);
            // The toast shows that the late answer was handled, and the check below confirms that
            // it opened no dialog.
            AppTestSupport.waitFor(() -> "Error al verificar actualización".equals(ShadowToast.getTextOfLatestToast()));
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            Files.writeString(AppTestSupport.dataFile, data);
        }
    }

    /** Returns the data file as it was, for the test to put back. */
    private static String serverAnnouncesVersion2() throws IOException {
        String data = Files.readString(AppTestSupport.dataFile);
        // The server reads the file on each request, so the next update check sees 2.0.0 without
        // restarting the server.
        Files.writeString(AppTestSupport.dataFile, data.replace("\"latest_version\": \"1.0.0\"", "\"latest_version\": \"2.0.0\""));
        return data;
    }
}
