/*
 * Gives the UI access to vehicles by forwarding every call to the VehiclesRepository taken at
 * construction. The list and the selected vehicle are held by the repository, not by this view
 * model.
 */
package com.crm.emarbus.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.crm.emarbus.model.Vehicle;
import com.crm.emarbus.repositories.VehiclesRepository;

import java.util.ArrayList;

public class VehiclesViewModel extends ViewModel {

    private final VehiclesRepository vehiclesRepository=VehiclesRepository.getInstance();

    public VehiclesViewModel() {
    }

    public LiveData<ArrayList<Vehicle>> getVehiclesLiveData() {
        return vehiclesRepository.getVehiclesListMutable();
    }

    public void setVehicles(ArrayList<Vehicle> vehicles){vehiclesRepository.setVehiclesList(vehicles);}

    /**
     * getSelectedVehicle reads this selection back from the repository.
     */
    public void selectVehicle(Vehicle vehicle){vehiclesRepository.setSelectedVehicle(vehicle);}

    public LiveData<Vehicle> getSelectedVehicle(){
        return vehiclesRepository.getSelectedVehicleMutable();
    }
}
