/*
 * Runs as a foreground service that follows the selected vehicle, announces its departure and
 * schedules countdown alarms. On start it pushes the saved vehicle into the shared repository and
 * observes it. The observer runs on the main thread and accepts any vehicle that differs from
 * selectedVehicle, then notifies, speaks, saves it and sets the alarms. A single-thread scheduler
 * polls the API every two minutes and feeds any changed vehicle back through the repository, so
 * every change takes the same observer path.
 */
package com.crm.emarbus.services;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.Observer;

import com.crm.emarbus.R;
import com.crm.emarbus.model.Vehicle;
import com.crm.emarbus.repositories.VehiclesRepository;
import com.crm.emarbus.utilities.SharedPreferencesUtil;
import com.crm.emarbus.utilities.Utils;
import com.crm.emarbus.utilities.api.SinktecApiAdapter;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;

public class ConnectionService extends Service implements TextToSpeech.OnInitListener{
    private static final String TAG = "CRM_CONNECTIONSERVICE";
    private static final String CHANNEL_ID = "Asabus_Main_Channel";
    private static final String NAME_CHANNEL_ID = "Asabus Main Channel";
    /**
     * Number of minute alarms before departure; their request codes span 2001 to 2000 plus this
     * value.
     */
    private static final int LIMIT_MINUTES = 5;
    private static final int NOTIFICATION_ID = 1;
    private boolean hasTtsInstalled;
    private TextToSpeech tts;
    private String mensajeHoraProgramada;
    private ScheduledExecutorService mainScheduler;
    private NotificationManager serviceNotificationManager;

    /**
     * Volatile because the observer writes it on the main thread while the polling thread reads
     * it; while it holds the default vehicle, polling sends no request.
     */
    private volatile Vehicle selectedVehicle = Vehicle.getDefaultVehicle();


    private VehiclesRepository vehiclesRepository;
    private Observer<Vehicle> selectedVehicleObserver;


    // region SERVICE METHODS
    @Override
    public void onCreate() {
        super.onCreate();
        mensajeHoraProgramada = getResources().getString(R.string.def_programmed_hour);
        mainScheduler = Executors.newSingleThreadScheduledExecutor();

        tts = new TextToSpeech(this, this);  // Inicializar TTS
        // Called right away, because a foreground service must show its notification soon after it
        // starts.
        startForeground(NOTIFICATION_ID, createMainNotification());  // Inicia el servicio como foreground

        vehiclesRepository = VehiclesRepository.getInstance();
        // Posted, so the saved vehicle reaches the observer registered below on a later
        // main-thread pass; the repository drops it if it is the default vehicle.
        vehiclesRepository.setSelectedVehicleFromService(SharedPreferencesUtil.loadSelectedVehicle(this));
        selectedVehicleObserver = potentialVehicle -> {
            Log.i(TAG,"VEHICULO NUEVO SELECCIONADO: "+potentialVehicle);
            Log.i(TAG,"VEHICULO ACTUAL SELECCIONADO: "+selectedVehicle);
            // Repeats the repository's check against this service's own copy, so a vehicle equal
            // to the one already announced is ignored.
            if(selectedVehicle.compareTo(potentialVehicle)!=0) { //Condición para actualizar el bus
                Log.i(TAG,"VEHICULO ACEPTADO: "+potentialVehicle);
                sendNotification(
                        getResources().getString(
                                R.string.msg_departure_hour,
                                potentialVehicle.getPlaca(),
                                Utils.formatUnixToEspecialHour(potentialVehicle.getSalida()))
                );
                speak(getResources().getString(
                        R.string.msg_departure_hour,
                        potentialVehicle.getPlaca().substring(4), //forma incorrecta, la mejor forma es añadir una columna en el modelo que contenga una versión de la palca para escuchar
                        Utils.formatUnixToEspecialHour(potentialVehicle.getSalida()))
                );
                // Stored and persisted before the alarms are set, so polling and a later restart
                // both start from this vehicle.
                selectedVehicle = potentialVehicle;
                SharedPreferencesUtil.saveVehicle(this,selectedVehicle);
                setVoiceAlarms(selectedVehicle);
            }
        };
        vehiclesRepository.getSelectedVehicleMutable().observeForever(selectedVehicleObserver);

        // The first run comes after one minute, and each later run two minutes after the previous
        // one ends; the blocking network call occupies this single thread, which the
        // immediate-departure announcement also uses.
        mainScheduler.scheduleWithFixedDelay(()->{
            evaluateVehicleForRepository(updateVehicleFromApi());
        },1,2,TimeUnit.MINUTES);
    }

    private void evaluateVehicleForRepository(Vehicle potencialSelectedVehicle){
        Log.i(TAG,"VEHICULO RETORNADO POR LA API: "+potencialSelectedVehicle);
        if(selectedVehicle.compareTo(potencialSelectedVehicle)!=0){
            vehiclesRepository.setSelectedVehicleFromService(potencialSelectedVehicle);
        }
    }

    private Vehicle updateVehicleFromApi(){
        Log.i(TAG,"VEHICULO PREVIO: "+selectedVehicle);
        // With the default vehicle no request is made, so polling stays idle until a vehicle is
        // chosen.
        if(!selectedVehicle.isDefault()){
            Log.i(TAG,"TRY GET TO SERVER");
            Call<Vehicle> call = SinktecApiAdapter.getApiService().getVehicle(selectedVehicle.getId());
            try{
                Response<Vehicle> response = call.execute();
                // An error status, an empty body or a thrown failure all fall back to the current
                // vehicle, so the caller then compares selectedVehicle with itself.
                if(response.isSuccessful() && response.body() != null){
                    return response.body();
                }
            }catch (Exception e){
                return selectedVehicle;
            }
        }
        return selectedVehicle;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onInit(int status) {
        // Until this callback runs, hasTtsInstalled is false and speak stays silent; the voice
        // follows the device's first configured locale.
        this.hasTtsInstalled = (status == TextToSpeech.SUCCESS);
        if (this.hasTtsInstalled) {
            tts.setLanguage(getResources().getConfiguration().getLocales().get(0));
        }
    }
    // endregion

    // region NOTIFICACIONES
    private Notification createMainNotification(){
        createNotificationChannel();
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("Servicio en ejecución")
                .setContentText("El servicio está en segundo plano")
                .setSmallIcon(R.drawable.ic_marcador_base_main)
                .build();
    }
    private void createNotificationChannel() {
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, NAME_CHANNEL_ID, NotificationManager.IMPORTANCE_LOW);
        serviceNotificationManager = getSystemService(NotificationManager.class);
        if(serviceNotificationManager != null){
            serviceNotificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Reuses NOTIFICATION_ID, the id of the foreground notification, so each departure message
     * replaces that notification instead of adding a new entry.
     */
    private void sendNotification(String message){
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this,CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_marcador_base_main)
                .setContentTitle(mensajeHoraProgramada)
                .setContentText(message)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setAutoCancel(true);
        if(serviceNotificationManager!=null){
            serviceNotificationManager.notify(NOTIFICATION_ID,builder.build());
        }
    }
    // endregion

    // region OVERRIDE METHODS
    @Override
    public void onDestroy(){
        // Stops the polling and the announcements of vehicles selected after this service is gone.
        mainScheduler.shutdownNow();
        // observeForever keeps the observer in the singleton repository until it is removed, and
        // the observer holds a reference to this service.
        vehiclesRepository.getSelectedVehicleMutable().removeObserver(selectedVehicleObserver);
        if(tts != null){
            tts.stop();
            tts.shutdown();
            tts = null;
        }
        super.onDestroy();
    }   // OVERRIDE
    // endregion

    // region AUDIO ALARMS METHODS
    private void speak(String message){
        Log.i(TAG,"SPEAK: "+message);
        // QUEUE_FLUSH drops any utterance still playing, so only the latest announcement is heard.
        if(tts != null && hasTtsInstalled){
            tts.speak(message, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }

    /**
     * Schedules one broadcast to Alarm2Receiver for each of the last five minutes before
     * departure; secondsRemaining is the gap between two Unix times in seconds.
     */
    private void setVoiceAlarms(Vehicle vehicle){
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        long timeStamp_departure = vehicle.getSalida();
        long timeStamp_current = Utils.getCurrentUnixTime();
        int secondsRemaining = (int)(timeStamp_departure - timeStamp_current);
        // Cancels the alarms of a previous vehicle, which this vehicle may not replace, and their
        // PendingIntents, so the loop below creates new ones that carry minute_index.
        for(int i = LIMIT_MINUTES ; i > 0 ; i--){
            // This Intent carries no extra but still matches the scheduled one, because
            // PendingIntent matching ignores extras and compares the request code.
            PendingIntent previous = PendingIntent.getBroadcast(this,i+2000,new Intent(this, Alarm2Receiver.class),PendingIntent.FLAG_IMMUTABLE);
            alarmManager.cancel(previous);
            previous.cancel();
        }
        if(secondsRemaining >=0){
            // With under a minute left no countdown fits, so only the immediate-departure phrase
            // is spoken, five seconds later on the scheduler thread.
            if(secondsRemaining < 60){
                mainScheduler.schedule(()->{
                    speak(getString(R.string.msg_inmediatly_departure));
                },5, TimeUnit.SECONDS);
            }else {
                for(int i = LIMIT_MINUTES ; i > 0 ; i--){
                    // Alarm i fires i minutes before departure. With 250 seconds left, i=5 gives
                    // -50 and is skipped, i=4 gives 10 so that alarm fires in 10 seconds, and i=1
                    // gives 190.
                    int diff = secondsRemaining - i*60;
                    long triggerAtMillis = System.currentTimeMillis() + diff * 1000L;
                    Log.i(TAG,"PROGRAMANDO ALARMA CON: "+"diff{"+diff+"} secondsRemaining{"+secondsRemaining+"} triggerAtMillis{"+triggerAtMillis+"}");
                    Intent intent = new Intent(this, Alarm2Receiver.class);
                    intent.putExtra("minute_index",i);
                    // Request code i+2000 matches the cancel loop above and the notification id
                    // that Alarm2Receiver uses.
                    PendingIntent pi = PendingIntent.getBroadcast(this,i+2000,intent,PendingIntent.FLAG_IMMUTABLE);
                    if(diff >= 0){
                        // On Android 12 and later, exact alarms need this permission check;
                        // otherwise an inexact alarm is set, which the system may deliver late.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && alarmManager.canScheduleExactAlarms()){
                            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, pi);
                        }else{
                            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, pi);
                        }
                    }
                }
            }
        }
    }
    //endregion
}
