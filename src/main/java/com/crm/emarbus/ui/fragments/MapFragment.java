package com.crm.emarbus.ui.fragments;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import com.crm.emarbus.R;
import com.crm.emarbus.databinding.FragmentMapBinding;
import com.crm.emarbus.model.GpsCoordinates;
import com.crm.emarbus.model.RouteDetails;
import com.crm.emarbus.model.Vehicle;
import com.crm.emarbus.utilities.SinktecCallback;
import com.crm.emarbus.utilities.Utils;
import com.crm.emarbus.utilities.api.SinktecApiAdapter;
import com.crm.emarbus.viewmodels.VehiclesViewModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.osmdroid.api.IMapController;
import org.osmdroid.config.Configuration;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polyline;

import retrofit2.Call;

public class MapFragment extends Fragment {
    private MapView map;

    private View infoLayout;
    private TextView tvDetalles;
    private TextView tvPlaca;
    private TextView tvNumero;
    private TextView tvHora;

    private AnimatorSet currentAnimation;

    private Polyline lineRoute1;
    private Polyline lineRoute2;

    //Constante para numero de vehiculos del FloatingActionButtons del Map
    private static final int NUM_VEHICLES = 5;

    //Constante para numero de Intentos observando la misma ubicacion
    private static final int TRIES = 5;
    //Constante para indicar cual es el vehiculo central en los 5 vehiculos
    private static final int CENTRAL_VEHICLE = 2;
    //Constante para indicar el maximo de distancia (metros) permitido respecto al vehiculo
    private static final double MAX_DISTANCE = 500.0;

    //Boolean indicando si los FloatingActionsButton estan visibles
    private boolean areFabsVisible = false;
    //Objeto donde indica la ultima ubicacion obtenido
    private Location currentLocation;
    //Variable indicando el formato decimal para los metros
    private static final DecimalFormat decfor = new DecimalFormat("0.000");
    //Instancia del Location Manager
    private LocationManager lm;
    private LocationListener gpsLocationListener;
    //Handler para Control el tiempo
    private Handler handler = new Handler();

    //Array de Objetos Marcadores para direccionar los iconos
    private final Marker[] markers = new Marker[NUM_VEHICLES];
    //Array de Objectos TextView que muestra el ID del vehiculo
    private TextView[] tvFabNumber = new TextView[NUM_VEHICLES];

    //Array de Objectos para cada uno de los 5 vehiculos
    private Vehicle[] selectedVehicles = new Vehicle[NUM_VEHICLES];

    //Objeto indicando las últimas ubicaciones (lat, lon) de los vehiculos seleccionados
    private GeoPoint[] lastLocations = new GeoPoint[NUM_VEHICLES];
    private GeoPoint[] beforeLastLocations = new GeoPoint[NUM_VEHICLES];
    private long[] lastTimeUpdated = new long[NUM_VEHICLES];

    //Array de Objetos con los drawables asignados a los marcadores
    //Variable para almacenar los iconos de los marcadores por cada vehiculo
    Drawable[] drawables;
    Drawable[] initial_drawables;

    //Array de tipo float indicando las rotaciones para cada uno de los marcadores
    private float[] markerRotations = new float[NUM_VEHICLES];

    //Array indicando si ya se asigno el icono definitivo a cada marcador
    private boolean[] hasFinalIcon = new boolean[NUM_VEHICLES];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentMapBinding binding = FragmentMapBinding.inflate(inflater, container, false);
        Context ctx = binding.getRoot().getContext();

        //------INICIO DE PROCEDIMIENTO APLICADO EN EL FRAGMENT
        //inflate and create the map
        Configuration.getInstance().load(ctx, PreferenceManager.getDefaultSharedPreferences(ctx));

        //Asignamos a la configuracion del USER AgentValue
        Configuration.getInstance().setUserAgentValue("com.google.android.datatransport.backend.cct");

        //Configuracion para que todos los hilos se ejecuten sin comprobar las politicas de permisos
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);

        if ((ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            finishApp();
        }

        //Se inicializa el Handler (Necesario para spawner runnables)
        handler = new Handler();

        //Se instancia el Handler el runnable para observar el estado de los vehiculos
        handler.post(updateVehicles);
        //Se instancia el Handler el runnable para obtener la ubicacion actual
        handler.post(fetchLocation);

        VehiclesViewModel vehiclesViewModel = new ViewModelProvider(requireActivity()).get(VehiclesViewModel.class);

        vehiclesViewModel.getSelectedVehicle().observe(getViewLifecycleOwner(), vehicle -> {
            // The panel is hidden because the slots are about to be reassigned to new vehicles.
            infoLayout.setVisibility(View.INVISIBLE);
            requestListVehicles(vehicle);
            requestRoutePoints(vehicle);
        });

        //Se inicializa la propiedad map con el identificador map
        map = binding.map;

        //Se inicializan los objetos Polyline para mostrar las rutas de ida y vuelta
        lineRoute1 = new Polyline();
        lineRoute2 = new Polyline();

        //Objeto IMapController para gestionar el mapa.
        IMapController mapController = map.getController();

        tvDetalles = binding.tvDetalles;

        tvPlaca = binding.tvPlaca;

        tvNumero = binding.tvNumero;

        tvHora = binding.tvHora;

        infoLayout = binding.infoLayout;

        //Identificando el FloatingActionButton principal
        FloatingActionButton fab = binding.fab;

        //Array de Objetos con el identificador de las superfab (Edges)
        FloatingActionButton[] fabsToDisplay = {binding.fab5, binding.fab4, binding.fab3, binding.fab2, binding.fab1};

        //Array de Objectos con el identificador de los TextViews de las EdgeFabs
        tvFabNumber = new TextView[]{binding.tvMaxNumero, binding.tvSupNumero, binding.tvMedNumero, binding.tvInfNumero, binding.tvMinNumero};

        //Variable para almacenar los iconos de los marcadores por cada vehiculo
        drawables = new Drawable[]{ResourcesCompat.getDrawable(getResources(), R.drawable.ic_marcador_base_inf_1, null), ResourcesCompat.getDrawable(getResources(), R.drawable.ic_marcador_base_inf_2, null), ResourcesCompat.getDrawable(getResources(), R.drawable.ic_marcador_base_main, null), ResourcesCompat.getDrawable(getResources(), R.drawable.ic_marcador_base_sup_1, null), ResourcesCompat.getDrawable(getResources(), R.drawable.ic_marcador_base_sup_2, null)};
        //Variable para almacenar los iconos iniciales de los marcadores
        initial_drawables = new Drawable[]{ResourcesCompat.getDrawable(getResources(), R.drawable.ic_marcador_question_inf_1, null), ResourcesCompat.getDrawable(getResources(), R.drawable.ic_marcador_question_inf_2, null), ResourcesCompat.getDrawable(getResources(), R.drawable.ic_marcador_question_medio, null), ResourcesCompat.getDrawable(getResources(), R.drawable.ic_marcador_question_sup_1, null), ResourcesCompat.getDrawable(getResources(), R.drawable.ic_marcador_question_sup_2, null)};

        //Ajustamos el tipo Source para MAPNIK
        map.setTileSource(TileSourceFactory.MAPNIK);
        //Ajustamos el Multitouch control
        map.setMultiTouchControls(true);

        //Ajustamos el Zoom del mapa
        mapController.setZoom(16.0);

        //Centramos el mapa hacia la ciudad de arequipa
        mapController.setCenter(new GeoPoint(-16.3713922, -71.5095843));

        //Seteo del color, dibujo y posicion de las lineas que describen las rutas
        Paint paintIda = new Paint();
        paintIda.setStrokeWidth(20);
        paintIda.setStyle(Paint.Style.FILL_AND_STROKE);
        paintIda.setColor(Color.RED);
        paintIda.setStrokeCap(Paint.Cap.ROUND);
        paintIda.setAntiAlias(true);

        Paint paintVuelta = new Paint();
        paintVuelta.setStrokeWidth(20);
        paintVuelta.setStyle(Paint.Style.FILL_AND_STROKE);
        paintVuelta.setColor(Color.BLUE);
        paintVuelta.setStrokeCap(Paint.Cap.ROUND);
        paintVuelta.setAntiAlias(true);

        // set copies the prepared paint's attributes into each line's own outline paint.
        lineRoute1.getOutlinePaint().set(paintIda);
        lineRoute2.getOutlinePaint().set(paintVuelta);

        //Se agregan las lineas de la ruta a los overlays del mapa
        map.getOverlays().add(lineRoute1);
        map.getOverlays().add(lineRoute2);

        //Asociando cada uno de los marcadores con los vehiculos
        for (int i = 0; i < NUM_VEHICLES; i++) {

            //Creando en el objeto markers un marcador (para cada vehiculo)
            markers[i] = new Marker(map);

            //Estableciendo el icono a ser mostrado en la primera vista
            markers[i].setIcon(initial_drawables[i]);

            //Apuntando las coordenas del icono escogido
            markers[i].setAnchor(0.5f, 0.5f);

        }

        //Asignar Marcadores en Base al Elemento que Rodea al vehiculo
        map.getOverlays().add(markers[0]);
        map.getOverlays().add(markers[1]);
        map.getOverlays().add(markers[3]);
        map.getOverlays().add(markers[4]);

        //Disponer el marcador del vehiculo central
        //Poniendo este marcador en Ultimo pues deseo que se superponga sobre todos
        map.getOverlays().add(markers[2]);

        //Instancia del Listener que es responsable de recibir notificaciones de las ubicaciones. De aqui se invocan metodos de callback cuando un lugar se conoce o cambia
        gpsLocationListener = new LocationListener() {
            @Override
            public void onLocationChanged(@NonNull Location location) {
                //Asignando la localizacion actual
                currentLocation = location;
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }
        };

        fab.setOnClickListener(v -> {
            Utils.rotateFab(v, !areFabsVisible);

            for (FloatingActionButton currentFab : fabsToDisplay) {

                if (areFabsVisible) {

                    Utils.showOut(currentFab);
                } else {

                    Utils.showIn(currentFab);
                }
            }

            areFabsVisible = !areFabsVisible;
        });

        for (int i = 0; i < NUM_VEHICLES; i++) {
            //Al presionar centramos el mapa acorde al elemento seleccionado y en caso haya alguno cargado
            int finalI = i;
            fabsToDisplay[i].setOnClickListener(v -> {

                //Condicional para validar que la latitud y longitud no esten nulas o en 0
                if (selectedVehicles[finalI] != null && lastLocations[finalI] != null && lastLocations[finalI].getLongitude() != 0.0 && lastLocations[finalI].getLatitude() != 0.0) {
                    //Asego que para mostrar el mapa debe existir el vehiculo con un requestVehicle hecho previamente
                    map.getController().setCenter(markers[finalI].getPosition());
                }

                // The info panel can animate for a slot whose location is still unknown; it then
                // shows only plate and code.
                if (selectedVehicles[finalI] != null && tvPlaca != null && tvFabNumber != null && tvHora != null) {

                    startSlideAnimation(finalI);
                }

            });
        }

        //Añadiendo un proveedor para recibir actualizaciones frecuentes acerca de los cambios de ubicación con el gestor
        // The GPS provider needs the fine permission; without it fetchLocation closes the app.
        if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 1, gpsLocationListener);
        }

        //------/FIN DE PROCEDIMIENTO APLICADO EN EL FRAGMENT
        return binding.getRoot();
    }

    private void startSlideAnimation(int index) {
        // No inicia la animación si ya hay una en progreso
        if (currentAnimation != null && currentAnimation.isRunning()) {
            return;
        }

        // Animación de deslizamiento hacia la izquierda
        ObjectAnimator slideOut = ObjectAnimator.ofFloat(infoLayout, "translationX", 0f, -infoLayout.getWidth());

        // Agregar un ObjectAnimator para establecer el valor alfa y hacerlo invisible durante la animación de salida
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(infoLayout, "alpha", 1f, 0f);

        // Agregar un ObjectAnimator para mover el elemento al otro lado
        ObjectAnimator moveToStart = ObjectAnimator.ofFloat(infoLayout, "translationX", infoLayout.getWidth());

        // Agregar un ObjectAnimator para establecer el valor alfa y volver a hacerlo visible al final de la animación de deslizamiento
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(infoLayout, "alpha", 0f, 1f);

        // Animación de deslizamiento desde la derecha
        ObjectAnimator slideIn = ObjectAnimator.ofFloat(infoLayout, "translationX", infoLayout.getWidth(), 0f);

        // Establecer la duración de los ObjectAnimators
        slideOut.setDuration(200);
        // The fade ends at 100 ms, halfway through the 200 ms slide, so the text is swapped while
        // the panel is invisible.
        fadeOut.setDuration(100);
        // A zero-length jump places the panel off to the right before it slides back in. The whole
        // sequence lasts about 400 ms.
        moveToStart.setDuration(0);
        fadeIn.setDuration(200);
        slideIn.setDuration(200);

        fadeOut.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // Actualiza la información del viewer al final de la animación

                updatePlacaViewer(index);
            }
        });

        // AnimatorSet para combinar las animaciones de salida e invisibilidad
        AnimatorSet slideAndFadeOut = new AnimatorSet();
        slideAndFadeOut.playTogether(slideOut, fadeOut);

        // AnimatorSet para combinar las animaciones de entrada y aparición
        AnimatorSet slideAndFadeIn = new AnimatorSet();
        slideAndFadeIn.playTogether(slideIn, fadeIn);

        // AnimatorSet principal que combina todas las animaciones de forma secuencial
        currentAnimation = new AnimatorSet();
        currentAnimation.playSequentially(slideAndFadeOut, moveToStart, slideAndFadeIn);

        currentAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Restablece la variable una vez que la animación haya finalizado
                currentAnimation = null;
            }
        });

        // Iniciar la animación principal
        currentAnimation.start();
    }

    private void updatePlacaViewer(int i) {
        //PlacaViewer en estado visible(0) o (4)
        infoLayout.setVisibility(View.VISIBLE);

        tvPlaca.setText(selectedVehicles[i].getPlaca());
        tvNumero.setText(selectedVehicles[i].getCodigoCompuesto());

        // The time and tint change only when a timestamp exists. With a zero timestamp, the
        // previous text and tint stay.
        if (lastTimeUpdated[i] != 0) {
            // lastTimeUpdated holds Unix seconds, the same unit isOutdated compares against.
            tvHora.setText(getResources().getString(R.string.msg_last_update, Utils.formatUnixToDateTime(lastTimeUpdated[i])));
            if (!this.isOutdated(i)) {
                infoLayout.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.cian_900, requireActivity().getTheme())));
            } else {
                infoLayout.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue_800, requireActivity().getTheme())));
            }
        }
    }

    private void requestListVehicles(Vehicle vehicle) {

        Call<ArrayList<Vehicle>> call = SinktecApiAdapter.getApiService().getNeighbors(vehicle.getId(), null, 0);

        call.enqueue(new SinktecCallback<ArrayList<Vehicle>>() {
            @Override
            protected void onCleanResponse(ArrayList<Vehicle> response) throws NullPointerException {

                //Valor predeterminado
                int centralIndex = -1;

                //Resetear todos los marcadores
                resetMap();

                int size = response.size();

                for (int i = 0; i < size; i++) {
                    if (response.get(i).getId().equals(vehicle.getId())) {
                        //Si es el mismo objeto acualizar el index
                        centralIndex = i;
                        break;
                    }
                }
                // If the requested vehicle is absent from the neighbour list, only the central
                // slot is filled, with the requested vehicle itself.
                if (centralIndex != -1) {
                    updateArrayOfVehicles(response, centralIndex);
                } else {
                    updateMarker(CENTRAL_VEHICLE, vehicle);
                }

            }

        });
    }

    private void requestRoutePoints(Vehicle vehicle) {

        Call<RouteDetails> call = SinktecApiAdapter.getApiService().getRouteDetails(vehicle.getGrupoId(), vehicle.getRuta());

        call.enqueue(new SinktecCallback<RouteDetails>() {
            @Override
            protected void onCleanResponse(RouteDetails selectedRoute) throws NullPointerException {

                //Variables temporales para almacenar los datos
                ArrayList<GeoPoint> baseList_ida = new ArrayList<>();
                ArrayList<GeoPoint> baseList_vuelta = new ArrayList<>();
                double[] tempPoint = selectedRoute.getRutDetPtsIda();
                if (tempPoint != null) {
                    // The route arrives as a flat array of alternating latitude and longitude.
                    // Bounding by length - 1 drops a trailing odd value: a length of 5 gives pairs
                    // (0,1) and (2,3), and element 4 is ignored.
                    for (int i = 0; i < tempPoint.length - 1; i += 2) {
                        baseList_ida.add(new GeoPoint(tempPoint[i], tempPoint[i + 1]));
                    }
                }

                tempPoint = selectedRoute.getRutDetPtsRet();
                if (tempPoint != null) {
                    for (int i = 0; i < tempPoint.length - 1; i += 2) {
                        baseList_vuelta.add(new GeoPoint(tempPoint[i], tempPoint[i + 1]));
                    }
                }

                //Actualizando los puntos de la ruta del vehiculo
                lineRoute1.setPoints(baseList_ida);
                //Actualizando los puntos de la ruta del vehiculo
                lineRoute2.setPoints(baseList_vuelta);

                map.invalidate();
            }
        });
    }

    private void updateMarker(int orderNumber, Vehicle vehicleToApply) {
        //Mostrando el marcador
        markers[orderNumber].setVisible(true);

        //Asignando cada uno de los valores
        tvFabNumber[orderNumber].setText(vehicleToApply.getCodigoCompuesto());
        // The title is what the marker shows when tapped.
        markers[orderNumber].setTitle(getResources().getString(R.string.msg_markers, vehicleToApply.getCodigoCompuesto(), vehicleToApply.getPlaca(), vehicleToApply.getGrupoId(), vehicleToApply.getRuta()));
        selectedVehicles[orderNumber] = vehicleToApply;

    }

    private void updateArrayOfVehicles(ArrayList<Vehicle> response, int centralIndex) {

        int responseSize = response.size();

        // The five slots are filled around the requested vehicle's position in the response. Slot
        // 2 takes that vehicle, slot 0 takes the one two places after it, and slot 4 takes the one
        // two places before it. For example, with centralIndex 4, slots 0 to 4 read positions 6,
        // 5, 4, 3 and 2.
        for (int slot = 0; slot < NUM_VEHICLES; slot++) {

            //Calculando el offset
            int offset = slot - CENTRAL_VEHICLE;
            int pos = centralIndex - offset;

            // Slots whose position falls outside the response are skipped, so they keep the empty
            // state resetMap gave them. For example, with centralIndex 0 and three vehicles, slots
            // 3 and 4 map to -1 and -2 and stay hidden.
            if (pos >= 0 && pos < responseSize) {
                //Guardando los objetos seleccionados por defecto
                Vehicle vehicleToApply = response.get(pos);
                updateMarker(slot, vehicleToApply);
            }

        }

    }

    void requestVehicleCoordinates(int index) {

        Vehicle requestedVehicle = selectedVehicles[index];
        Call<GpsCoordinates> call = SinktecApiAdapter.getApiService().getCoordinatesByVehicle(selectedVehicles[index].getId());
        call.enqueue(new SinktecCallback<GpsCoordinates>() {
            @Override
            protected void onCleanResponse(GpsCoordinates response) throws NullPointerException {
                // A reply for a vehicle that has since left this slot is dropped.
                if (selectedVehicles[index] != requestedVehicle) return;

                double responseLatitude = response.getLatitude();
                double responseLongitude = response.getLongitude();
                double responseBeforeLastLatitude = response.getBeforeLastLatitude();
                double responseBeforeLastLongitude = response.getBeforeLastLongitude();
                long timestamp = response.getLastTime();

                if (lastLocations[index] == null || responseLatitude != lastLocations[index].getLatitude() || responseLongitude != lastLocations[index].getLongitude()) {

                    lastLocations[index] = new GeoPoint(responseLatitude, responseLongitude);
                    beforeLastLocations[index] = new GeoPoint(responseBeforeLastLatitude, responseBeforeLastLongitude);

                    lastTimeUpdated[index] = timestamp;


                    // A bearing is computed only when both latitude and longitude differ between
                    // the previous and latest points. Otherwise the last stored rotation is kept.
                    if (responseLatitude != responseBeforeLastLatitude && responseLongitude != responseBeforeLastLongitude) {

                        //Logica para el calculo de rotacion
                        markerRotations[index] = Utils.calculateBearing(beforeLastLocations[index].getLatitude(), beforeLastLocations[index].getLongitude(), lastLocations[index].getLatitude(), lastLocations[index].getLongitude());

                        // The base icon replaces the question-mark icon once, on the first computed
                        // bearing.
                        if (!hasFinalIcon[index]) {
                            markers[index].setIcon(drawables[index]);
                            hasFinalIcon[index] = true;
                        }
                    }

                    // Position and rotation are applied even when no new bearing was computed.
                    markers[index].setRotation(markerRotations[index]);
                    markers[index].setPosition(lastLocations[index]);

                    //Repintado el dibujo
                    map.invalidate();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // osmdroid's MapView must follow the fragment's resume and pause.
        map.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        map.onPause();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each new view registers its own listener again.
        lm.removeUpdates(gpsLocationListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        map.onDetach();
        // Passing null removes both runnables, updateVehicles and fetchLocation.
        handler.removeCallbacksAndMessages(null);
    }

    private void resetMap() {

        //Inicializando los objetos Array
        selectedVehicles = new Vehicle[NUM_VEHICLES];
        lastLocations = new GeoPoint[NUM_VEHICLES];
        beforeLastLocations = new GeoPoint[NUM_VEHICLES];
        markerRotations = new float[NUM_VEHICLES];
        lastTimeUpdated = new long[NUM_VEHICLES];
        hasFinalIcon = new boolean[NUM_VEHICLES];

        //Aplicar a los marcadores para que vuelvan a su estado inicial
        for (int i = 0; i < NUM_VEHICLES; i++) {
            // Markers return to the question-mark icon until a new bearing is computed for their
            // vehicle.
            markers[i].setIcon(initial_drawables[i]);
            markers[i].setTitle("");
            markers[i].setRotation(0);
            markers[i].setVisible(false);
            tvFabNumber[i].setText("-");
        }

    }

    /**
     * Returns -1 when no location provider is enabled or either location permission is missing.
     * Returns 0 while the phone or central-vehicle location is unknown. Otherwise returns the
     * distance in metres, the same unit as MAX_DISTANCE.
     */
    double getLocationDistances() {

        //Valor por defecto de la distancia
        double distance = 0;

        // Both fine and coarse permissions must be granted here.
        if (!(isNetworkProvider()) || (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {

            distance = -1;
        } else {
            //Si se conocen la ubicacion del telefono y la del vehiculo central
            if (currentLocation != null && lastLocations[CENTRAL_VEHICLE] != null) {
                //Proceso para obtener la medida de distancia entre la ubicacion del telefono y el vehiculo de coordenadas
                distance = Utils.calculateDistance(lastLocations[CENTRAL_VEHICLE].getLatitude(), lastLocations[CENTRAL_VEHICLE].getLongitude(), currentLocation.getLatitude(), currentLocation.getLongitude());
            }
        }

        return distance;
    }

    boolean isOutdated(int index) {

        if (lastTimeUpdated[index] != 0) {
            //Getting Current Time in Long (Elapsed Seconds)
            long unixTime = System.currentTimeMillis() / 1000L;

            //Asumiendo los dos dispositivos actualmente esten sincronizados
            //Si el tiempo de ahora vs el tiempo actualizado en el vehiculo supera los 30 minutos
            if (unixTime - lastTimeUpdated[index] > 1800L) {
                return true;
            }
        }

        //En caso contrario retornar falso
        return false;
    }

    //Una metodo para probar si esta activo el proveedor de red o de Gps
    public boolean isNetworkProvider() {
        // True when either the network or the GPS provider is enabled.
        return lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    //Runnable para actualizar las ubicaciones de los vehiculos seleccionados
    final Runnable updateVehicles = new Runnable() {
        public void run() {

            for (int i = 0; i < NUM_VEHICLES; i++) {
                if (selectedVehicles[i] != null) {

                    requestVehicleCoordinates(i);

                }

            }
            // Only filled slots are polled. The runnable reschedules itself every 3 s until its
            // callbacks are removed.
            handler.postDelayed(this, 3000); //Tiempo para refrescar los marcadores del mapa
        }
    };

    //Runnable to run the control of the location
    final Runnable fetchLocation = new Runnable() {

        // The counter is a field of the runnable, so its value persists between runs.
        int contador = TRIES;

        public void run() {
            //Obtendremos la diferencia de localizacion entre el usuario y la base
            double distance = getLocationDistances();

            if (distance < 0) {

                //Establecemos el contador a 0
                contador = 0;
            }

            //Funcion para obtener disparar el booleano si esta sin actualizar
            boolean isOutdated = isOutdated(CENTRAL_VEHICLE);

            // Each cycle far from an up-to-date central vehicle uses up one try; being near, or an
            // outdated vehicle, gives all of them back. A negative distance keeps the 0 set above.
            if (distance >= MAX_DISTANCE && !isOutdated) {
                contador--;
            } else if (distance >= 0) {
                contador = TRIES;
            }

            //Con la ultima ubicacion del vehiculo central y la del telefono se muestran los detalles
            if (lastLocations[CENTRAL_VEHICLE] != null && currentLocation != null) {

                //Añadiendo la descripcion a las caracteristicas
                tvDetalles.setText(getResources().getString(R.string.msg_detalles, lastLocations[CENTRAL_VEHICLE].getLatitude(), lastLocations[CENTRAL_VEHICLE].getLongitude(), currentLocation.getLatitude(), currentLocation.getLongitude(), decfor.format((0.001 * distance))));
            }

            if (contador <= 0) {
                handler.removeCallbacks(this);
                finishApp();
            } else {

                //Solo con los permisos de ubicacion concedidos se obtiene la ultima ubicacion conocida del gps
                if (lm != null) {

                    // The last known GPS fix replaces the listener's value every cycle. It may be
                    // null when no fix has been recorded, which hides the details until one
                    // arrives.
                    if ((ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {

                        currentLocation = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    }
                }

                handler.postDelayed(this, 3000); //se ejecutará cada 3 segundos
            }
        }
    };

    private void finishApp() {
        Activity activity = getActivity();

        if (activity != null) {
            Toast.makeText(activity, "No te alejes del vehiculo. Escanea el QR nuevamente.", Toast.LENGTH_SHORT).show();
            activity.finish();

            // Callbacks are removed only when an activity is still attached.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
