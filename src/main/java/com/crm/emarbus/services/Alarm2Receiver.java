/*
 * Turns each countdown alarm broadcast into a high-importance notification that tells how many
 * minutes remain before departure. onReceive reads the minute index and picks the matching sound
 * clip. createMainNotification then builds a notification channel for that index before the
 * notification is posted, and the index also sets the notification id.
 */
package com.crm.emarbus.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.crm.emarbus.R;

public class Alarm2Receiver extends BroadcastReceiver {
    private static final String TAG = "CRM_Alarm2Receiver";

    private int index;
    private Uri uri_sound;
    private NotificationManager alarmNotificationManager;
    private static final String CHANNEL_ID = "Alarm2Channel";
    private static final String NAME_CHANNEL_ID = "Asabus Alarms Channel";

    /**
     * The clip for minute n sits at position n-1, so an index of 3 plays salida_3.
     */
    private final int[] audio_ids = {
            R.raw.salida_1,
            R.raw.salida_2,
            R.raw.salida_3,
            R.raw.salida_4,
            R.raw.salida_5
    };

    public Alarm2Receiver(){
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The -1 default, or any index outside 1 to 5, leaves uri_sound unset, so the channel is
        // created without a custom sound.
        index = intent.getIntExtra("minute_index", -1);
        if(index>0 && index <= audio_ids.length)
            uri_sound = Uri.parse("android.resource://"+context.getPackageName()+"/"+audio_ids[index-1]);
        // Must run before notify, because the channel setup is what assigns
        // alarmNotificationManager.
        Notification notification = createMainNotification(context);
        alarmNotificationManager.notify(index+2000,notification);//El codigo de la notificación va desde 2001 a 2005
    }

    private Notification createMainNotification(Context context){
        createNotificationChannel(context);
        // Each index gets its own channel, such as Alarm2Channel_3, because a channel's sound is
        // fixed once it is created; a shared channel would keep playing the first clip it was
        // given.
        String channelId = CHANNEL_ID + "_" + index;
        return new NotificationCompat.Builder(context, channelId)
                .setContentTitle("Alarmas Programadas")
                .setContentText("Le quedan "+index+" minutos")
                .setSmallIcon(R.drawable.ic_marcador_base_main)
                .build();
    }

    private void createNotificationChannel(Context context) {
        String channelId = CHANNEL_ID+"_"+index;
        NotificationChannel channel = new NotificationChannel(channelId, NAME_CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH);
        if (uri_sound != null) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .build();
            channel.setSound(uri_sound, audioAttributes);
        }
        alarmNotificationManager = context.getSystemService(NotificationManager.class);
        alarmNotificationManager.createNotificationChannel(channel);

    }
}
