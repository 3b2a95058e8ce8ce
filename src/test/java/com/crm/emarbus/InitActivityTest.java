package com.crm.emarbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;



import com.crm.emarbus.ui.InitActivity;
import com.crm.emarbus.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class InitActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
    }

    @Test
    public void acceptedEulaAndGrantedPermissionsReachMainActivity() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.FOREGROUND_SERVICE, Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.FOREGROUND_SERVICE_LOCATION, Manifest.permission.FOREGROUND_SERVICE_DATA_SYNC);
        ActivityController<InitActivity> controller = Robolectric.buildActivity(InitActivity.class).setup();
        InitActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_eula).getVisibility());

        activity.findViewById(R.id.button).performClick();
        Intent[] started = new Intent[1];
        AppTestSupport.waitFor(() -> {
            Intent next;
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(MainActivity.class.getName())) started[0] = next;
            }
            return started[0] != null;
        });
        assertTrue(activity.isFinishing());
    }
}
