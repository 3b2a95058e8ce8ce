/*
 * Holds the app-wide vehicle list and selected vehicle as LiveData, shared through one lazily
 * created instance. Both selection setters run evaluateVehicle first, so observers only hear of a
 * non-default vehicle that differs from the current one. The UI path sets the value directly,
 * while the service path posts it to the main thread.
 */
package com.crm.emarbus.repositories;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.crm.emarbus.model.Vehicle;

import java.util.ArrayList;

public class VehiclesRepository {
    private static final String TAG = "CRM_VEHICLESREPOSITORY";

    private final MutableLiveData<ArrayList<Vehicle>> vehiclesListMutable;
    private final MutableLiveData<Vehicle> selectedVehicleMutable;

    private static VehiclesRepository instance;

    public VehiclesRepository(){
        vehiclesListMutable = new MutableLiveData<>();
        selectedVehicleMutable = new MutableLiveData<>();
    }

    public static synchronized VehiclesRepository getInstance(){
        if(instance == null){
            instance = new VehiclesRepository();
        }
        return instance;
    }

    public LiveData<ArrayList<Vehicle>> getVehiclesListMutable() {
        return vehiclesListMutable;
    }

    public LiveData<Vehicle> getSelectedVehicleMutable(){
        return selectedVehicleMutable;
    }

    public void setVehiclesList(ArrayList<Vehicle> vehiclesList) {
        this.vehiclesListMutable.setValue(vehiclesList);
    }

    /**
     * Uses setValue, so it must be called on the main thread; the argument must not be null
     * because evaluateVehicle calls isDefault on it.
     */
    public void setSelectedVehicle(Vehicle potentialSelectedVehicle){
        if(evaluateVehicle(potentialSelectedVehicle))
            this.selectedVehicleMutable.setValue(potentialSelectedVehicle);
    }

    public void setSelectedVehicleFromService(Vehicle selectedVehicle){
        if(evaluateVehicle(selectedVehicle))
            this.selectedVehicleMutable.postValue(selectedVehicle);
    }

    /**
     * Accepts when isDefault is false and either nothing is selected yet or compareTo reports a
     * difference; a duplicate of the current vehicle is rejected and logged.
     */
    private boolean evaluateVehicle(Vehicle potentialSelectedVehicle){
        if(!potentialSelectedVehicle.isDefault()){
            Vehicle currentVehicle = this.selectedVehicleMutable.getValue();
            if(currentVehicle == null || currentVehicle.compareTo(potentialSelectedVehicle) != 0){
                return true;
            }
        }
        Log.i(TAG,"EL VEHICULO ES INVALIDO POR ESO NO SERA NOTIFICADO");
        return false;
    }
}
