package com.crm.emarbus.repositories;

import androidx.lifecycle.MutableLiveData;

import com.crm.emarbus.model.Route;

import java.util.ArrayList;

/**
 * Process-wide holder for the route list and the selected route, shared through getInstance().
 */
public class RoutesRepository {
    private static RoutesRepository instance;
    private final MutableLiveData<ArrayList<Route>> routesLiveData = new MutableLiveData<>();
    private final MutableLiveData<Route> selectedRouteLiveData = new MutableLiveData<>();

    private RoutesRepository() {
        // Inicia con una lista vacía en lugar de null para evitar NullPointerException
        routesLiveData.setValue(new ArrayList<>());
    }

    public static synchronized RoutesRepository getInstance(){
        if(instance == null){
            instance = new RoutesRepository();
        }
        return instance;
    }

    public MutableLiveData<ArrayList<Route>> getRoutesLiveData() {
        return routesLiveData;
    }

    public void setRoutes(ArrayList<Route> routes) {
        // Para actualizar la lista de forma segura en el hilo principal
        routesLiveData.setValue(routes);
    }

    public MutableLiveData<Route> getSelectedRouteLiveData() {
        return selectedRouteLiveData;
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    public void setSelectedRoute(Route route){ selectedRouteLiveData.setValue(route);}
}
