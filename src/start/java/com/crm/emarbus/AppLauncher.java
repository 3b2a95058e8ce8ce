package com.crm.emarbus;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import com.crm.emarbus.ui.InitActivity;

import java.nio.file.Path;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import transitserver.StubServer;

/**
 * Starts the app as Android's launcher does, under Robolectric, against the stand-in transit
 * server: InitActivity first, then every activity and service the app starts, with the app's log on standard
 * output. Not a test; run it as the README says.
 * -Dlaunch.seconds: how long the main looper runs (60); -Dlaunch.port: the server's port (8080);
 * -Dsinktec.url: a server already running, instead of starting one;
 * -Dlaunch.accept=true: the user accepts the EULA and grants the permissions.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        ShadowLog.stream = System.out;
        // Retrofit and OkHttp then deliver answers on the main looper, as on a phone
        System.setProperty("java.vm.name", "Dalvik");
        if (System.getProperty("sinktec.url") == null) {
            int port = new StubServer(Path.of("stubs/transit-data.json")).start(Integer.getInteger("launch.port", 8080));
            System.setProperty("sinktec.url", "http://127.0.0.1:" + port + "/igniter/");
        }
        System.out.println("Transit server: " + System.getProperty("sinktec.url"));
        boolean accept = Boolean.getBoolean("launch.accept");
        if (accept) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                    Manifest.permission.INTERNET, Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.FOREGROUND_SERVICE,
                    Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.FOREGROUND_SERVICE_LOCATION,
                    Manifest.permission.FOREGROUND_SERVICE_DATA_SYNC);
        }

        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity front = Robolectric.buildActivity(InitActivity.class, main).setup().get();
        System.out.println("Started " + front.getLocalClassName());
        if (accept) front.findViewById(R.id.button).performClick();

        long end = System.currentTimeMillis() + 1000L * Integer.getInteger("launch.seconds", 60);
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next = shadowOf(front).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                front = Robolectric.buildActivity(type, next).setup().get();
                System.out.println("Started " + front.getLocalClassName());
            }
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null) {
                Class<? extends Service> type = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
                Robolectric.buildService(type, service).create().startCommand(0, 1);
                System.out.println("Started " + type.getSimpleName());
            }
            Thread.sleep(200);
        }
    }
}
