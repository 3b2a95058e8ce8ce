/*
 * Shows a table of up to five vehicles around a selected one on its route, with one row per route
 * point and one column of marker values per vehicle. When the shared selected vehicle changes, it
 * fetches the neighbor list into a five-slot array centered on slot 2 and fetches the route's
 * point names. A handler then polls every 3 s. Each filled slot fetches its latest record to
 * refresh its header cells and column. The central slot also fetches a record whose encoded text
 * decides which rows are highlighted, which get an estimated hour and which are hidden, while the
 * plate-or-code toggle in the shared codification model picks what the column headers show.
 */
package com.crm.emarbus.ui.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.crm.emarbus.R;
import com.crm.emarbus.databinding.FragmentPreviousMarkersBinding;
import com.crm.emarbus.model.Retraso;
import com.crm.emarbus.model.RouteDetails;
import com.crm.emarbus.model.Vehicle;
import com.crm.emarbus.utilities.AsciiAnalyzer;
import com.crm.emarbus.utilities.SinktecCallback;
import com.crm.emarbus.utilities.Utils;
import com.crm.emarbus.utilities.api.SinktecApiAdapter;
import com.crm.emarbus.viewmodels.CodificationViewModel;
import com.crm.emarbus.viewmodels.VehiclesViewModel;

import java.util.ArrayList;

import retrofit2.Call;

public class PreviousMarkersFragment extends Fragment {
    /**
     * Five slots, with the selected vehicle kept in slot CENTRAL_VEHICLE so up to two neighbors
     * from the list fill each side.
     */
    private static final int NUM_VEHICLES = 5;
    private static final int CENTRAL_VEHICLE = 2;
    /**
     * Rows built in the table; the route name list and each record's marker list must hold at
     * least this many entries or the loops that index them by point throw.
     */
    private static final int NUM_POINTS = 30;

    private CodificationViewModel codificationViewModel;

    private TextView tv20;
    private TextView[] tvNeighboringVehicleNames;
    private TextView[] tvNeighboringVehicleHours;
    private final TableRow[] trRowsRetrasos = new TableRow[NUM_POINTS];
    private final TextView[] tvOwnPointNames = new TextView[NUM_POINTS];
    private final TextView[] tvOwnHourNames = new TextView[NUM_POINTS];
    /**
     * Indexed [route point][vehicle slot]; column j shows the record of the vehicle in
     * neighboringVehicles[j].
     */
    private final TextView[][] tvOwnRetrasos = new TextView[NUM_POINTS][NUM_VEHICLES];

    /**
     * Read by the polling runnable, where a null slot blanks its column; resetData swaps in a
     * fresh array rather than clearing this one.
     */
    private Vehicle[] neighboringVehicles = new Vehicle[NUM_VEHICLES];

    private String[] ownPointNames = new String[NUM_POINTS];
    /**
     * Per-point values decoded from the central vehicle's record: a non-negative value is minutes
     * added to the running hour, -2 hides the row, any other negative leaves the row plain.
     */
    private int[] puntos = new int[NUM_POINTS];

    private final Handler handler = new Handler();
    /**
     * Polls every 3 s for as long as the view exists, and clears empty slots. onDestroyView
     * removes it.
     */
    private final Runnable updateVehicles = new Runnable() {
        public void run() {
            for (int i = 0; i < NUM_VEHICLES; i++) {
                if (neighboringVehicles[i] != null)
                    updateNeighbordsData(i);
                else {
                    tvNeighboringVehicleNames[i].setText("");
                    tvNeighboringVehicleHours[i].setText("");
                    for (int j = 0; j < NUM_POINTS; j++) tvOwnRetrasos[j][i].setText("");
                }
            }
            // This request is asynchronous like the per-slot ones, so its response may land before
            // or after theirs.
            if (neighboringVehicles[CENTRAL_VEHICLE] != null)
                updateSpecialCentralPoints();

            handler.postDelayed(this, 3000);
        }
    };
    /**
     * Retries every 3 s until both the views and the route names exist, then writes them once and
     * stops posting itself; names that arrive later post it again. Expects at least NUM_POINTS
     * names.
     */
    private final Runnable updatePoints = new Runnable() {
        public void run() {
            // tvOwnPointNames is filled in onCreateView before this is first posted, so in
            // practice the wait is for the route names.
            if (tvOwnPointNames[0] != null && ownPointNames[0] != null) {
                for (int i = 0; i < NUM_POINTS; i++) {
                    tvOwnPointNames[i].setText(
                            Utils.obtenerSubcadenaHastaEspacio(ownPointNames[i]));
                }
            } else {
                handler.postDelayed(this, 3000);
            }
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Both view models come from the activity, so the selection and the toggle are shared with
        // whatever else uses that activity's models.
        VehiclesViewModel vehiclesViewModel = new ViewModelProvider(
                requireActivity()).get(VehiclesViewModel.class);

        codificationViewModel = new ViewModelProvider(requireActivity()).get(
                CodificationViewModel.class);

        FragmentPreviousMarkersBinding binding = FragmentPreviousMarkersBinding.inflate(inflater,
                container, false);

        Context ctx = binding.getRoot().getContext();

        tvNeighboringVehicleNames = new TextView[]{
                binding.tv11,
                binding.tv12,
                binding.tv13,
                binding.tv14,
                binding.tv15
        };

        tvNeighboringVehicleHours = new TextView[]{
                binding.tv21,
                binding.tv22,
                binding.tv23,
                binding.tv24,
                binding.tv25
        };

        TableLayout tl = binding.tableLayout1;
        TextView tvHeader = binding.tv10;

        tv20 = binding.tv20;

        for (int i = 0; i < NUM_POINTS; i++) {
            // A fresh params object per row, shared by all seven cells of that row.
            TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT);
            params.setMarginStart(convertDpToPx(1));
            params.setMarginEnd(convertDpToPx(1));
            params.setMargins(0, convertDpToPx(4), 0, convertDpToPx(4));

            tvOwnPointNames[i] = new TextView(ctx);
            tvOwnPointNames[i].setLayoutParams(params);
            tvOwnPointNames[i].setTextColor(Color.parseColor("#000000"));
            tvOwnPointNames[i].setGravity(Gravity.START);
            tvOwnPointNames[i].setBackgroundColor(Color.parseColor("#FFFFFF"));

            tvOwnHourNames[i] = new TextView(ctx);
            tvOwnHourNames[i].setLayoutParams(params);
            tvOwnHourNames[i].setTextColor(Color.parseColor("#000000"));
            tvOwnHourNames[i].setGravity(Gravity.START);
            tvOwnHourNames[i].setBackgroundColor(Color.parseColor("#FFFFFF"));

            tvOwnRetrasos[i] = new TextView[NUM_POINTS];
            trRowsRetrasos[i] = new TableRow(ctx);

            for (int j = 0; j < NUM_VEHICLES; j++) {
                tvOwnRetrasos[i][j] = new TextView(ctx);
                tvOwnRetrasos[i][j].setLayoutParams(params);
                tvOwnRetrasos[i][j].setTextColor(Color.parseColor("#000000"));
                tvOwnRetrasos[i][j].setGravity(Gravity.CENTER);
                tvOwnRetrasos[i][j].setBackgroundColor(Color.parseColor("#FFFFFF"));

                trRowsRetrasos[i].addView(tvOwnRetrasos[i][j]);
                // Name and hour cells go in after slot 1, so a row reads slots 0 and 1, name,
                // hour, then slots 2 to 4, which puts the selected vehicle's column right after
                // the hour.
                if (j == 1) {
                    trRowsRetrasos[i].addView(tvOwnPointNames[i]);
                    trRowsRetrasos[i].addView(tvOwnHourNames[i]);
                }
            }

            tl.addView(trRowsRetrasos[i]);
        }

        // Each new selection shows its header and departure at once, then starts the neighbor and
        // route-name requests; the polling loop picks up the new slots on its next pass.
        vehiclesViewModel.getSelectedVehicle().observe(getViewLifecycleOwner(), vehicle -> {
            tvHeader.setText(
                    getResources().getString(R.string.msg_title_vehicle, vehicle.getRuta(),
                            vehicle.getCodigoCompuesto(),
                            vehicle.getPlaca()));
            tv20.setText(Utils.formatUnixToDateTime(vehicle.getSalida()));

            requestOldNeighborsToApi(vehicle);
            updateRoutePointsNames(vehicle);
        });

        // Relabels only filled slots from the Vehicle objects already held; the next poll rewrites
        // the labels from fresh records using the same rule.
        codificationViewModel.getUsePlaca().observe(getViewLifecycleOwner(), aBoolean -> {
            for (int i = 0; i < NUM_VEHICLES; i++) {
                if (neighboringVehicles[i] != null) {
                    if (aBoolean) {
                        tvNeighboringVehicleNames[i].setText(
                                neighboringVehicles[i].getCodigoCompuesto());
                    } else {
                        tvNeighboringVehicleNames[i].setText(
                                Utils.setTwoLines(neighboringVehicles[i].getPlaca()));
                    }
                }
            }
        });

        // Both loops start as soon as the view exists; updateVehicles copes with empty slots and
        // updatePoints retries until names arrive.
        handler.post(updateVehicles);
        handler.post(updatePoints);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Removes both runnables, including a pending retry of updatePoints; requests already
        // enqueued are not cancelled here.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    private void updateNeighbordsData(int index) {
        Call<Retraso> call = SinktecApiAdapter.getApiService().getSpecificRetraso(
                neighboringVehicles[index].getRetrasoID());

        call.enqueue(new SinktecCallback<Retraso>() {
            @Override
            protected void onCleanResponse(Retraso response) throws NullPointerException {
                String placa;
                // Boolean.TRUE.equals treats a toggle with no value yet (null) as false, so the
                // plate is shown by default.
                boolean usarPlaca = Boolean.TRUE.equals(
                        codificationViewModel.getUsePlaca().getValue());

                if (usarPlaca) {
                    placa = response.getCodigoCompuesto();
                } else {
                    placa = Utils.setTwoLines(response.getPlaca());
                }
                tvNeighboringVehicleNames[index].setText(placa);

                tvNeighboringVehicleHours[index].setText(
                        Utils.formatUnixToHour(response.getSalida()));

                updateTextViewMarkedPoints(response, index);
            }
        });
    }

    private void updateSpecialCentralPoints() {
        Call<Retraso> call = SinktecApiAdapter.getApiService().getPreviousLastRetrasoByPlaca(
                neighboringVehicles[CENTRAL_VEHICLE].getId());

        call.enqueue(new SinktecCallback<Retraso>() {
            @Override
            protected void onCleanResponse(Retraso response) throws NullPointerException {
                // The running hour starts at the record's departure and each marked point adds its
                // minutes as 60-second units, cumulatively; departure T with values 5, 3, -1, 2
                // gives T+5 min, T+8 min, a blank hour, then T+10 min.
                long temp_salida = response.getSalida();

                tv20.setText(Utils.formatUnixToDateTime(response.getSalida()));

                // Replaces the shared array on every poll; it must hold at least NUM_POINTS
                // values.
                puntos = AsciiAnalyzer.analyzeAscii(response.getCadenaTexto());

                for (int i = 0; i < NUM_POINTS; i++) {
                    if (puntos[i] >= 0) {
                        temp_salida += puntos[i] * 60L;

                        // Bolding keeps the current typeface family; the else branch resets to the
                        // default typeface, so a point that later loses its mark goes back to
                        // plain black.
                        tvOwnPointNames[i].setTypeface(tvOwnPointNames[i].getTypeface(),
                                Typeface.BOLD);
                        tvOwnPointNames[i].setTextColor(Color.parseColor("#870000"));

                        tvOwnHourNames[i].setText(Utils.formatUnixToHour(temp_salida));

                        tvOwnHourNames[i].setTypeface(tvOwnHourNames[i].getTypeface(),
                                Typeface.BOLD);
                        tvOwnHourNames[i].setTextColor(Color.parseColor("#870000"));
                    } else {
                        tvOwnPointNames[i].setTypeface(null, Typeface.NORMAL);
                        tvOwnPointNames[i].setTextColor(Color.parseColor("#000000"));
                        tvOwnHourNames[i].setText("");
                    }

                    // Only -2 hides a row, and visibility is set again on every poll, so a hidden
                    // row reappears when its value changes.
                    trRowsRetrasos[i].setVisibility(puntos[i] == -2 ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    private void updateTextViewMarkedPoints(Retraso retraso, int index) {
        for (int i = 0; i < NUM_POINTS; i++) {
            // Expects at least NUM_POINTS entries in the record's list.
            int temp_marcador = retraso.getR_fields().get(i);
            String str_marcador = String.valueOf(temp_marcador);

            // Resets what an earlier positive value of this cell left.
            tvOwnRetrasos[i][index].setTextColor(Color.parseColor("#000000"));
            tvOwnRetrasos[i][index].setTypeface(null, Typeface.NORMAL);

            // 98 means the point has no marker value
            if (temp_marcador != 98) {
                // Examples: 5 shows a red bold "+5", 0 a black bold "0", -3 a black bold "-3", and
                // 98 a plain "-".
                if (temp_marcador > 0) {
                    tvOwnRetrasos[i][index].setTextColor(Color.parseColor("#FF0000"));
                    str_marcador = "+" + str_marcador;
                }

                tvOwnRetrasos[i][index].setTypeface(tvOwnRetrasos[i][index].getTypeface(),
                        Typeface.BOLD);
            } else {
                str_marcador = "-";
            }

            tvOwnRetrasos[i][index].setText(str_marcador);
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; 1 dp at density 2.75 gives
     * 3.25, so 3 px, and 4 dp gives 11.5, so 11 px. It uses requireContext, so it only works while
     * the fragment is attached, as it is during onCreateView.
     */
    private int convertDpToPx(int n) {
        float density = requireContext().getResources()
                .getDisplayMetrics().density;
        return (int) (n * density + 0.5f);
    }

    private void updateRoutePointsNames(Vehicle vehicle) {
        Call<RouteDetails> call = SinktecApiAdapter.getApiService().getRouteDetails(
                vehicle.getGrupoId(), vehicle.getRuta());

        call.enqueue(new SinktecCallback<RouteDetails>() {
            @Override
            protected void onCleanResponse(RouteDetails response) {
                // Stores the names; updatePoints copies them into the views.
                ownPointNames = response.getRutDetPtsNam();
                // Posting again is needed because updatePoints stops rescheduling once it has
                // written names; names for a newly selected route reach the views this way.
                handler.post(updatePoints);
            }
        });
    }

    private void requestOldNeighborsToApi(Vehicle vehicle) {
        Call<ArrayList<Vehicle>> call = SinktecApiAdapter.getApiService().getNeighbors(
                vehicle.getId(), 1, 0);

        call.enqueue(new SinktecCallback<ArrayList<Vehicle>>() {
            @Override
            protected void onCleanResponse(ArrayList<Vehicle> response) throws NullPointerException {
                // The slots are cleared only when the response arrives, so polls before that still
                // use the previous vehicle's neighbors.
                resetData();

                if (!response.isEmpty()) {
                    int size = response.size();

                    for (int i = 0; i < size; i++) {
                        // Vehicles are matched by id, and the first match becomes the centre.
                        if (response.get(i).getId().equals(vehicle.getId())) {
                            updateArrayOfVehicles(response, i);

                            return;
                        }
                    }
                }

                // Reached on an empty list or when the selected vehicle is absent from it: only
                // the central slot is filled, with the selected vehicle itself.
                neighboringVehicles[CENTRAL_VEHICLE] = vehicle;
            }
        });
    }

    /**
     * Maps slot s to list position i - (s - CENTRAL_VEHICLE), so slot 0 takes i + 2 and slot 4
     * takes i - 2. For a list of 6 with i = 3, slots 0 to 4 take positions 5, 4, 3, 2, 1; with i =
     * 0, slots 3 and 4 fall outside the list and stay null from resetData.
     */
    private void updateArrayOfVehicles(ArrayList<Vehicle> response, int i) {
        int size = response.size();

        for (int slot = 0; slot < NUM_VEHICLES; slot++) {
            int offset = slot - CENTRAL_VEHICLE;
            int pos = i - offset;

            if (pos >= 0 && pos < size) {
                if (slot == CENTRAL_VEHICLE) {
                    neighboringVehicles[slot] = response.get(i);
                } else {
                    neighboringVehicles[slot] = response.get(pos);
                }
            }
        }
    }

    // DATA
    private void resetData() {
        // Replacing the array instead of nulling its entries means any slot not set afterwards
        // reads as empty on the next poll.
        neighboringVehicles = new Vehicle[NUM_VEHICLES];
    }
}
