/*
 * Tests ConnectionService against the local server, with the repository and speech singletons
 * reset before each test. Selecting a vehicle announces it by notification and speech, saves it,
 * and schedules one alarm per minute for the last five minutes before departure. Choosing a closer
 * vehicle leaves only the alarms still in the future. A destroyed service shuts down its scheduler
 * and ignores later selections. A vehicle saved earlier is put back into the repository when the
 * service is created.
 */
package com.crm.emarbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.crm.emarbus.model.Vehicle;
import com.crm.emarbus.repositories.VehiclesRepository;
import com.crm.emarbus.services.Alarm2Receiver;
import com.crm.emarbus.services.ConnectionService;
import com.crm.emarbus.utilities.SharedPreferencesUtil;
import com.crm.emarbus.utilities.Utils;

import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class ConnectionServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Starts the server once and resets the static state, so each test sees the singletons as
        // a new process would.
        AppTestSupport.startServer();
    }

    @Test
    public void newVehicleIsAnnouncedSavedAndGetsFiveAlarms() {
        Robolectric.buildService(ConnectionService.class).create();
        // the speech engine reports ready, as a phone's does
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        ShadowLooper.idleMainLooper();
        // Departure is 480 s ahead, so all five alarms, 300 s down to 60 s before it, are still in
        // the future.
        long departure = Utils.getCurrentUnixTime() + 8 * 60;
        Vehicle vehicle = new Vehicle("EMB104", "V4A-104", 7, "R12", departure, "D", false);
        // The service reacts to selections made through the shared repository, and the looper run
        // that follows delivers the change.
        VehiclesRepository.getInstance().setSelectedVehicle(vehicle);
        ShadowLooper.idleMainLooper();

        String message = "El vehículo V4A-104 sale a las " + Utils.formatUnixToEspecialHour(departure);
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        // The announcement uses notification ID 1; the countdown alarms use 2001 to 2005.
        Notification notification = shadowOf(notifications).getNotification(1);
        assertEquals(message, notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("El vehículo 104 sale a las " + Utils.formatUnixToEspecialHour(departure),
                shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        // The selected vehicle is also saved to the shared preferences, where the restore test
        // reads it from.
        assertEquals("EMB104", SharedPreferencesUtil.loadSelectedVehicle(context).getId());

        ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
        assertEquals(5, alarms.getScheduledAlarms().size());
        // the five-minute alarm fires three minutes before departure is five minutes away
        long first = alarms.peekNextScheduledAlarm().triggerAtTime;
        // Times are in Unix seconds, so (departure − 300) × 1000 gives the expected trigger time
        // in milliseconds. The 2 s tolerance covers the time that passes while the test runs.
        assertTrue(Math.abs(first - (departure - 5 * 60) * 1000L) < 2000);
        // each alarm fires with its own minute and sound
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Each alarm's saved intent is handed straight to the receiver instead of waiting for
            // its trigger time.
            new Alarm2Receiver().onReceive(context, shadowOf(alarm.operation).getSavedIntent());
        }
        // Indexed by minute − 1, so minute 3 expects salida_3, which matches the receiver test.
        int[] sounds = {R.raw.salida_1, R.raw.salida_2, R.raw.salida_3, R.raw.salida_4, R.raw.salida_5};
        for (int minute = 1; minute <= 5; minute++) {
            assertEquals("Le quedan " + minute + " minutos", shadowOf(notifications).getNotification(2000 + minute).extras.getString(Notification.EXTRA_TEXT));
            assertEquals("android.resource://" + context.getPackageName() + "/" + sounds[minute - 1],
                    String.valueOf(notifications.getNotificationChannel("Alarm2Channel_" + minute).getSound()));
        }

        // a vehicle leaving in 3.5 minutes keeps none of the earlier vehicle's five- and four-minute alarms
        VehiclesRepository.getInstance().setSelectedVehicle(new Vehicle("EMB105", "V5A-105", 7, "R12", Utils.getCurrentUnixTime() + 210, "E", false));
        ShadowLooper.idleMainLooper();
        // With departure 210 s ahead, only the 3-, 2- and 1-minute marks, at 30, 90 and 150 s from
        // now, are in the future. None of the first vehicle's five alarms remain.
        assertEquals(3, alarms.getScheduledAlarms().size());
    }

    @Test
    public void destroyedServiceStopsPollingAndIgnoresNewVehicles() throws Exception {
        ServiceController<ConnectionService> controller = Robolectric.buildService(ConnectionService.class).create();
        ShadowLooper.idleMainLooper();
        controller.destroy();
        // mainScheduler is private, so reflection is the only way to check that destroy shut it
        // down.
        Field scheduler = ConnectionService.class.getDeclaredField("mainScheduler");
        scheduler.setAccessible(true);
        assertTrue(((ExecutorService) scheduler.get(controller.get())).isShutdown());

        VehiclesRepository.getInstance().setSelectedVehicle(new Vehicle("EMB104", "V4A-104", 7, "R12", Utils.getCurrentUnixTime() + 480, "D", false));
        ShadowLooper.idleMainLooper();
        // The preferences still hold the default vehicle, and no alarm is scheduled, so the
        // service stopped reacting after destroy.
        assertTrue(SharedPreferencesUtil.loadSelectedVehicle(context).isDefault());
        assertTrue(shadowOf(context.getSystemService(AlarmManager.class)).getScheduledAlarms().isEmpty());
    }

    @Test
    public void savedVehicleIsRestoredOnStart() {
        // The departure time of 1 is long past, so the restore does not depend on the vehicle
        // still being upcoming.
        SharedPreferencesUtil.saveVehicle(context, new Vehicle("EMB102", "V2A-102", 7, "R12", 1, "B", false));
        Robolectric.buildService(ConnectionService.class).create();
        ShadowLooper.idleMainLooper();
        // Only the looper run after create puts the saved vehicle back into the repository.
        assertEquals("EMB102", VehiclesRepository.getInstance().getSelectedVehicleMutable().getValue().getId());
    }
}
