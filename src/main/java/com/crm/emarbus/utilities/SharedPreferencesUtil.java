/*
 * Stores the selected route, the route list, the selected vehicle and the vehicle list as Gson
 * JSON strings, each under its own key in one private SharedPreferences file. Every save
 * serializes and writes with apply(), and every load reads the string back and parses it with a
 * TypeToken, so list elements come back as Route or Vehicle objects. When nothing has been stored,
 * a missing key gives null for the route, an empty list for either list and the default vehicle
 * for the selected vehicle.
 */
package com.crm.emarbus.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.crm.emarbus.model.Route;
import com.crm.emarbus.model.Vehicle;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SharedPreferencesUtil {
    private static final String TAG = "CRM_SHAREDPREFERENCEUTIL";
    private static final String PREFS_NAME = "asabus_preferences";
    private static final String KEY_ROUTES = "group_list";
    private static final String KEY_ROUTE = "selected_group";
    private static final String KEY_VEHICLE = "selected_vehicle";
    private static final String KEY_VEHICLES = "vehicle_list";
    /**
     * One Gson instance handles every key, so all four values use the same JSON mapping.
     */
    private static final Gson gson = new Gson();

    /**
     * Every method goes through here, so they all read and write the same file, which MODE_PRIVATE
     * keeps to this app.
     */
    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // Métodos para Route individual
    public static void saveRoute(Context context, Route route) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString(KEY_ROUTE, gson.toJson(route));
        // apply() updates the in-memory copy at once and writes to disk in the background, so an
        // immediate getRoute in this process already sees the new value.
        editor.apply();
    }

    public static Route getRoute(Context context) {
        String json = getPrefs(context).getString(KEY_ROUTE, null);
        if (json == null) return null;

        // The TypeToken captures the target type for Gson; getRoutes and getVehicles need it so
        // their list elements are not left as generic maps.
        Type type = new TypeToken<Route>(){}.getType();
        return gson.fromJson(json, type);
    }

    // Métodos para lista de Routes
    public static void saveRoutes(Context context, ArrayList<Route> routes) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString(KEY_ROUTES, gson.toJson(routes));
        editor.apply();
    }

    public static ArrayList<Route> getRoutes(Context context) {
        // The "[]" default makes a list that was never saved parse to an empty ArrayList instead
        // of null.
        String json = getPrefs(context).getString(KEY_ROUTES, "[]");
        Type type = new TypeToken<ArrayList<Route>>(){}.getType();
        return gson.fromJson(json, type);
    }

    public static Vehicle loadSelectedVehicle(Context context) {
        String json = getPrefs(context).getString(KEY_VEHICLE, null);

        // When nothing has been stored, the caller gets the default vehicle instead of null.
        if (json == null) return Vehicle.getDefaultVehicle();
        Type type = new TypeToken<Vehicle>(){}.getType();

        Vehicle chargedVehicle = gson.fromJson(json, type);

        Log.i(TAG, "GUARDANDO VEHICULO: " + chargedVehicle);

        return chargedVehicle;
    }

    public static void saveVehicle(Context context, Vehicle vehicle) {
        Log.i(TAG, "GUARDANDO VEHICULO: " + vehicle);
        // The default vehicle is never written, so saving it leaves any earlier stored selection
        // in place for loadSelectedVehicle to return.
        if(!vehicle.isDefault()){
            SharedPreferences.Editor editor = getPrefs(context).edit();
            editor.putString(KEY_VEHICLE, gson.toJson(vehicle));
            editor.apply();
        }

    }

    // Métodos para lista de vehículos
    public static void saveVehicles(Context context, ArrayList<Vehicle> vehicles) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString(KEY_VEHICLES, gson.toJson(vehicles));
        editor.apply();
    }

    public static ArrayList<Vehicle> getVehicles(Context context) {
        String json = getPrefs(context).getString(KEY_VEHICLES, "[]");
        Type type = new TypeToken<ArrayList<Vehicle>>(){}.getType();
        return gson.fromJson(json, type);
    }

    public static void clear(Context context) {
        // Removes every key in the file, including both lists, in one apply().
        getPrefs(context).edit().clear().apply();
    }
}
