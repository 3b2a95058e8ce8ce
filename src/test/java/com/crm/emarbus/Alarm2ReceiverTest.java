/*
 * Checks that Alarm2Receiver turns a minute_index extra into a countdown notification. An explicit
 * broadcast with index 3 must post notification 2003, which is 2000 plus the minute, with the text
 * for three minutes. It must use the channel Alarm2Channel_3, whose sound URI points to the raw
 * resource salida_3.
 */
package com.crm.emarbus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.crm.emarbus.services.Alarm2Receiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class Alarm2ReceiverTest {

    @Test
    public void alarmPostsCountdownWithItsSound() {
        Context context = RuntimeEnvironment.getApplication();
        context.sendBroadcast(new Intent(context, Alarm2Receiver.class).putExtra("minute_index", 3));
        // Robolectric delivers the broadcast on the main looper, so the looper must run before the
        // receiver has posted anything.
        ShadowLooper.idleMainLooper();

        NotificationManager manager = context.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getNotification(2003);
        assertEquals("Le quedan 3 minutos", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Alarm2Channel_3", notification.getChannelId());
        assertEquals("android.resource://com.crm.emarbus/" + R.raw.salida_3,
                manager.getNotificationChannel("Alarm2Channel_3").getSound().toString());
    }
}
