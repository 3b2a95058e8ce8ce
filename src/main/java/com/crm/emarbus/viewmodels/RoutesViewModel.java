package com.crm.emarbus.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.crm.emarbus.model.Route;
import com.crm.emarbus.repositories.RoutesRepository;

import java.util.ArrayList;

public class RoutesViewModel extends ViewModel {
    /**
     * Keeps no state itself and forwards every call to RoutesRepository.
     */
    private final RoutesRepository routesRepository= RoutesRepository.getInstance();

    public RoutesViewModel(){

    }

    public LiveData<ArrayList<Route>> getGroupsLiveData() {
        return routesRepository.getRoutesLiveData();
    }

    /**
     * Group and route names refer to one list: setRoutes stores it and getRoutesLiveData reads it.
     */
    public void setGroups(ArrayList<Route> groups){
        routesRepository.setRoutes(groups);
    }

    public void selectGroup(Route group){
        routesRepository.setSelectedGroup(group);
    }

    public LiveData<Route> getSelectedGroup(){
        return routesRepository.getSelectedRouteLiveData();
    }
}
