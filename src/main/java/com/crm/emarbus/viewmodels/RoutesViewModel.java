/*
 * Gives the UI access to routes by forwarding every call to the RoutesRepository taken at
 * construction. The view model keeps no data itself, so the route list and the selected route are
 * held by the repository.
 */
package com.crm.emarbus.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.crm.emarbus.model.Route;
import com.crm.emarbus.repositories.RoutesRepository;

import java.util.ArrayList;

public class RoutesViewModel extends ViewModel {
    private final RoutesRepository routesRepository= RoutesRepository.getInstance();

    public RoutesViewModel(){

    }

    public LiveData<ArrayList<Route>> getRoutesLiveData() {
        return routesRepository.getRoutesLiveData();
    }

    public void setRoutes(ArrayList<Route> routes){
        routesRepository.setRoutes(routes);
    }

    /**
     * The selection is handed to the repository, and getSelectedRoute reads it back from there.
     */
    public void selectRoute(Route route){
        routesRepository.setSelectedRoute(route);
    }

    public LiveData<Route> getSelectedRoute(){
        return routesRepository.getSelectedRouteLiveData();
    }
}
