/*
 * Declares GET requests for vehicles, vehicle locations, QR lookups, delay records, routes, route
 * details and an update-info endpoint. Each method returns an unexecuted Call, which the caller
 * runs with execute() or enqueue(). Path values are put into the URL and Query values are appended
 * to it.
 */
package com.crm.emarbus.utilities.api;

import com.crm.emarbus.model.GpsCoordinates;
import com.crm.emarbus.model.Retraso;
import com.crm.emarbus.model.Route;
import com.crm.emarbus.model.RouteDetails;
import com.crm.emarbus.model.UpdateResponse;
import com.crm.emarbus.model.Vehicle;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * This interface defines the specification for the API endpoints used for communication with the server.
 * Each method represents a different API endpoint.
 * The implementation is created by Retrofit.
 */
public interface ApiSpecification {
    @GET("vehiculos/{id}")
    Call<Vehicle> getVehicle(@Path("id") String id);

    @GET("vehiculos/location/{id}")
    Call<GpsCoordinates> getCoordinatesByVehicle(@Path("id") String id);

    /**
     * The parameter is named id, but its value fills the {qr_code} segment.
     */
    @GET("vehiculos/qr/{qr_code}")
    Call<Vehicle> getVehicleByQr(@Path("qr_code") String id);

    @GET("retrasos")
    Call<ArrayList<Retraso>> getAllRetrasos(@Query("page") int currentPage, @Query("grupo") int grupoID, @Query("ruta") String rutaID);

    @GET("retrasos/{id}")
    Call<Retraso> getSpecificRetraso(@Path("id") String id);

    @GET("retrasos/detail")
    Call<Retraso> getLastRetrasoByPlaca(@Query("placa") String placa);

    @GET("retrasos/previous")
    Call<Retraso> getPreviousLastRetrasoByPlaca(@Query("placa") String placa);

    /**
     * offset and last_control are boxed Integers, so passing null leaves that query parameter out.
     */
    @GET("retrasos/vecinos")
    Call<ArrayList<Vehicle>> getNeighbors(@Query("deviceID") String nodoID, @Query("offset") Integer offset, @Query("last_control") Integer last_control_number);

    @GET("rutas")
    Call<ArrayList<Route>> getAllRoutes();

    @GET("retrasos/vehicles")
    Call<ArrayList<Vehicle>> getListVehicles(@Query("grupo")int grupo, @Query("ruta")String ruta, @Query("time")long time);

    @GET("rutaDetalle")
    Call<RouteDetails> getRouteDetails(@Query("grupo")int grupo, @Query("ruta")String ruta);

    // Api to check for updates
    @GET("info")
    Call<UpdateResponse> checkForUpdate();
}
