/*
 * Lists the Retraso rows for the route of the selected vehicle. Two observers drive
 * refrescarLista: a newly selected vehicle rebuilds routeSelected and reloads, and a change to the
 * use-plate setting reloads so rows rebind with the other identifier. Each reload hides the list
 * and the empty message and shows the spinner. The Retrofit answer then brings up either the list
 * or the empty message, and a swipe asks again. Without a route, a reload only shows a toast.
 */
package com.crm.emarbus.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.crm.emarbus.R;
import com.crm.emarbus.model.Retraso;
import com.crm.emarbus.model.Route;
import com.crm.emarbus.ui.adapters.MainControlAdapter;
import com.crm.emarbus.utilities.SinktecCallback;
import com.crm.emarbus.utilities.api.SinktecApiAdapter;
import com.crm.emarbus.viewmodels.CodificationViewModel;
import com.crm.emarbus.viewmodels.VehiclesViewModel;

import java.util.ArrayList;

import retrofit2.Call;

public class MainControlFragment extends Fragment {

    /**
     * Null until the first vehicle arrives; only the vehicle observer sets it.
     */
    private Route routeSelected;
    private ProgressBar progressBar;
    private RecyclerView recPrincipal;
    private TextView tvNoData;
    private MainControlAdapter recyclerViewAdapter;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_search, container, false);
        SwipeRefreshLayout refreshLayout = root.findViewById(R.id.refreshLayout);
        tvNoData = root.findViewById(R.id.tvNoData);
        progressBar = root.findViewById(R.id.progressBar);
        recPrincipal = root.findViewById(R.id.recPrincipal);
        VehiclesViewModel vehiclesViewModel = new ViewModelProvider(requireActivity()).get(VehiclesViewModel.class);
        CodificationViewModel codificationViewModel = new ViewModelProvider(requireActivity()).get(CodificationViewModel.class);
        // Starts empty; rows arrive through setRetrasoList after the first answer.
        recyclerViewAdapter = new MainControlAdapter(new ArrayList<>(), codificationViewModel);
        recPrincipal.setAdapter(recyclerViewAdapter);
        recPrincipal.setLayoutManager(new LinearLayoutManager(getContext()));

        // The spinner shows until the first answer; a vehicle already held by the ViewModel is
        // delivered on observe and starts a load straight away.
        progressBar.setVisibility(View.VISIBLE);
        recPrincipal.setVisibility(View.INVISIBLE);
        refreshLayout.setOnRefreshListener(() -> {
            refrescarLista();
            // The swipe indicator stops at once, and progressBar shows the load instead.
            refreshLayout.setRefreshing(false);
        });
        vehiclesViewModel.getSelectedVehicle().observe(getViewLifecycleOwner(), vehicule -> {
            // Only the route and group are kept from the vehicle.
            routeSelected = Route.getMinimalRoute(vehicule.getRuta(), vehicule.getGrupoId());
            refrescarLista();
        });
        // If this value is set before any vehicle is selected, its first delivery finds no route
        // and shows the toast.
        codificationViewModel.getUsePlaca().observe(getViewLifecycleOwner(), aBoolean -> {
            refrescarLista();
        });

        return root;
    }

    public void refrescarLista() {
        if (routeSelected != null) {
            tvNoData.setVisibility(View.GONE);
            recPrincipal.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);

            Call<ArrayList<Retraso>> call = SinktecApiAdapter.getApiService().getAllRetrasos(0, routeSelected.getGruCod(), routeSelected.getRutCodDel());
            call.enqueue(new SinktecCallback<ArrayList<Retraso>>() {
                @Override
                protected void onCleanResponse(ArrayList<Retraso> response) throws NullPointerException {
                    // An empty answer keeps the old rows in the adapter but hides them behind the
                    // no-data message.
                    if (!response.isEmpty()) {
                        recyclerViewAdapter.setRetrasoList(response);
                        // A full rebind, because the whole list object was replaced.
                        recyclerViewAdapter.notifyDataSetChanged();
                        progressBar.setVisibility(View.GONE);
                        recPrincipal.setVisibility(View.VISIBLE);
                    } else {
                        recPrincipal.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                protected void onFailedResponse() {
                    // The previous rows stay; a swipe asks again.
                    progressBar.setVisibility(View.GONE);
                    recPrincipal.setVisibility(View.VISIBLE);
                }
            });

        } else {
            Toast.makeText(getActivity(), getString(R.string.msg_select_group), Toast.LENGTH_SHORT).show();
        }
    }
}
