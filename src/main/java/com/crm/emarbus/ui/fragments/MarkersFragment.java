/*
 * Shows a table of thirty route points against up to five vehicles, with each point's name and
 * expected hour placed after the second vehicle column. When the shared selected vehicle changes,
 * the fragment requests the route's point names and the vehicles around it, and fills a five-slot
 * array with the selected vehicle in slot CENTRAL_VEHICLE. Three runnables on one handler then
 * keep the table current. One polls every 3 s for each slot's delays and for the central vehicle's
 * point hours, one writes the point names once they arrive, and one re-requests neighbors every 20
 * s, but only after the central vehicle's last marked control has changed. All three stop when the
 * view is destroyed.
 */
package com.crm.emarbus.ui.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.crm.emarbus.R;
import com.crm.emarbus.databinding.FragmentMarkersBinding;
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

public class MarkersFragment extends Fragment {

    private static final String TAG = "ASCII_CRM_MARKERS_FRAGMENT";
    private static final int NUM_POINTS = 30;
    private static final int NUM_VEHICLES = 5;
    private static final int CENTRAL_VEHICLE = 2;

    /**
     * Slot CENTRAL_VEHICLE holds the selected vehicle and the other slots hold its neighbors; a
     * null slot is shown as an empty column. Each neighbor response replaces the whole array
     * rather than clearing it in place.
     */
    private Vehicle[] neighboringVehicles = new Vehicle[NUM_VEHICLES];
    private TextView[] tvNeighboringVehicleNames, tvNeighboringVehicleHours;
    private final TableRow[] trRowsRetrasos = new TableRow[NUM_POINTS];
    private String[] stringPuntos = new String[NUM_POINTS];
    /**
     * Indexed [point][slot]: each cell shows one vehicle's delay at one point.
     */
    private final TextView[][] tvsRetrasosPropios = new TextView[NUM_POINTS][NUM_VEHICLES];
    private final TextView[] tvNombrePuntos = new TextView[NUM_POINTS];
    private final TextView[] tvNombreHoras = new TextView[NUM_POINTS];
    /**
     * Per-point values from the central vehicle's text: zero or more is minutes added to the
     * running hour, -2 hides the row, and any other negative leaves the hour blank.
     */
    private int[] puntos = new int[NUM_POINTS];
    /**
     * Last marked control seen for the central vehicle; it is also sent as a parameter when asking
     * for neighbors.
     */
    private int lastMarkedControl = 0;
    /**
     * Set by the central poll when the marked control changes and cleared only by updateNeighbors,
     * so a change between two 20 s ticks is not lost.
     */
    private boolean hasUpdateMarker = false;

    private CodificationViewModel codificationViewModel;

    private final Handler handler = new Handler();
    /**
     * Polls every 3 s for as long as the view exists. Empty slots are cleared, and the central
     * vehicle also refreshes the point hours.
     */
    private final Runnable updateVehicles = new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < NUM_VEHICLES; i++) {
                if(neighboringVehicles[i] != null) {
                    actualizarMarcadasPorRetraso(i);
                } else {
                    tvNeighboringVehicleNames[i].setText("");
                    tvNeighboringVehicleHours[i].setText("");
                    for (int j = 0; j < NUM_POINTS; j++) tvsRetrasosPropios[j][i].setText("");
                }
            }
            // Only the central slot drives the point hours and the change flag that gates neighbor
            // refreshes.
            if (neighboringVehicles[CENTRAL_VEHICLE] != null) updateCentralVehicleData();
            // Rescheduling itself keeps the loop running until onDestroyView removes all
            // callbacks.
            handler.postDelayed(this, 3000);
        }
    };

    public MarkersFragment() {
        // Requires empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        VehiclesViewModel vehiclesViewModel = new ViewModelProvider(requireActivity()).get(VehiclesViewModel.class);
        codificationViewModel = new ViewModelProvider(requireActivity()).get(CodificationViewModel.class);

        FragmentMarkersBinding binding = FragmentMarkersBinding.inflate(inflater, container, false);
        Context ctx = binding.getRoot().getContext();

        tvNeighboringVehicleNames = new TextView[]{binding.tv11, binding.tv12, binding.tv13, binding.tv14, binding.tv15};
        tvNeighboringVehicleHours = new TextView[]{binding.tv21, binding.tv22, binding.tv23, binding.tv24, binding.tv25};
        TableLayout tl = binding.tableLayout1;
        TextView tv10 = binding.tv10, tv20 = binding.tv20;

        // Builds one row per point with five delay cells; the name and hour cells are added right
        // after the cell at index 1, so the column order is slot 0, slot 1, name, hour, slot 2,
        // slot 3, slot 4.
        for (int i = 0; i < NUM_POINTS; i++) {
            // This one params object is shared by every view built for this row.
            TableRow.LayoutParams params = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMarginStart(convertDpToPx(1));
            params.setMarginEnd(convertDpToPx(1));
            params.setMargins(0, convertDpToPx(4), 0, convertDpToPx(4));

            tvNombrePuntos[i] = new TextView(ctx);
            tvNombrePuntos[i].setLayoutParams(params);
            tvNombrePuntos[i].setTextColor(Color.parseColor("#000000"));
            tvNombrePuntos[i].setGravity(Gravity.START);
            tvNombrePuntos[i].setBackgroundColor(Color.parseColor("#FFFFFF"));

            tvNombreHoras[i] = new TextView(ctx);
            tvNombreHoras[i].setLayoutParams(params);
            tvNombreHoras[i].setTextColor(Color.parseColor("#000000"));
            tvNombreHoras[i].setGravity(Gravity.START);
            tvNombreHoras[i].setBackgroundColor(Color.parseColor("#FFFFFF"));

            tvsRetrasosPropios[i] = new TextView[NUM_POINTS];
            trRowsRetrasos[i] = new TableRow(ctx);
            for (int j = 0; j < NUM_VEHICLES; j++) {
                tvsRetrasosPropios[i][j] = new TextView(ctx);
                tvsRetrasosPropios[i][j].setLayoutParams(params);
                tvsRetrasosPropios[i][j].setTextColor(Color.parseColor("#000000"));
                tvsRetrasosPropios[i][j].setGravity(Gravity.CENTER);
                tvsRetrasosPropios[i][j].setBackgroundColor(Color.parseColor("#FFFFFF"));
                trRowsRetrasos[i].addView(tvsRetrasosPropios[i][j]);
                if(j == 1) {
                    trRowsRetrasos[i].addView(tvNombrePuntos[i]);
                    trRowsRetrasos[i].addView(tvNombreHoras[i]);
                }
            }

            tl.addView(trRowsRetrasos[i]);
        }

        // Each new selection asks again for the route's point names and for the vehicles around
        // it; the results arrive asynchronously and are shown by the runnables.
        vehiclesViewModel.getSelectedVehicle().observe(getViewLifecycleOwner(), vehicle -> {
            tv10.setText(getResources().getString(R.string.msg_title_vehicle,
                vehicle.getRuta(),
                vehicle.getCodigoCompuesto(),
                vehicle.getPlaca()));
            tv20.setText(Utils.formatUnixToDateTime(vehicle.getSalida()));

            requestPointNamesToApi(vehicle);
            requestNeighborsToApi(vehicle);
        });

        // When the flag is true the composite code is shown, otherwise the plate split over two
        // lines. Only filled slots change here, and the polls apply the same choice on their next
        // run.
        codificationViewModel.getUsePlaca().observe(getViewLifecycleOwner(), isActive -> {
            for(int i = 0; i < NUM_VEHICLES; i++) {
                if (neighboringVehicles[i] != null) {
                    if (isActive) tvNeighboringVehicleNames[i].setText(neighboringVehicles[i].getCodigoCompuesto());
                    else tvNeighboringVehicleNames[i].setText(Utils.setTwoLines(neighboringVehicles[i].getPlaca()));
                }
            }
        });

        // All three loops start at once: updatePoints retries until names arrive, and
        // updateNeighbors does nothing until the change flag is set.
        handler.post(updateVehicles);
        handler.post(updatePoints);
        handler.post(updateNeighbors);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Passing null removes every pending post of the three runnables, which stops their loops
        // before the views they write to go away.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Fetches the delay record of the vehicle in the given slot, then writes its name, its
     * departure hour and that slot's delay column.
     */
    private void actualizarMarcadasPorRetraso(int index) {
        Call<Retraso> call = SinktecApiAdapter.getApiService().getSpecificRetraso(neighboringVehicles[index].getRetrasoID());
        call.enqueue(new SinktecCallback<Retraso>() {
            @Override
            protected void onCleanResponse(Retraso response) throws NullPointerException {
                String placa;
                // A missing flag value counts as false.
                boolean usarPlaca = Boolean.TRUE.equals(codificationViewModel.getUsePlaca().getValue());
                if(usarPlaca) placa = response.getCodigoCompuesto();
                else placa = Utils.setTwoLines(response.getPlaca());
                tvNeighboringVehicleNames[index].setText(placa);

                tvNeighboringVehicleHours[index].setText(Utils.formatUnixToHour(response.getSalida()));

                updateTextViewMarkedPoints(response, index);
            }
        });
    }

    /**
     * Fetches the central vehicle's latest record and turns its text into per-point minutes,
     * giving each point a running hour counted from the departure. For example, with departure T
     * and values 5, -1 and 3, the rows show T+5 min, blank and T+8 min, because a skipped point
     * adds nothing.
     */
    private void updateCentralVehicleData() {
        Call<Retraso> call = SinktecApiAdapter.getApiService().getLastRetrasoByPlaca(neighboringVehicles[CENTRAL_VEHICLE].getId());

        call.enqueue(new SinktecCallback<Retraso>() {
            @Override
            protected void onCleanResponse(Retraso response) throws NullPointerException {
                long temp_salida = response.getSalida();
                // The flag is ORed so that an earlier change not yet used stays set. Because
                // lastMarkedControl starts at 0, the first record with a nonzero control also sets
                // it.
                hasUpdateMarker = hasUpdateMarker || response.getUltimoCtrlMarcado() != lastMarkedControl;
                lastMarkedControl = response.getUltimoCtrlMarcado();
                puntos = AsciiAnalyzer.analyzeAscii(response.getCadenaTexto());
                for (int i = 0; i < NUM_POINTS; i++) {

                    if (puntos[i] >= 0) {
                        // The hours are cumulative: each point's hour includes the minutes of
                        // every earlier point.
                        temp_salida += puntos[i] * 60L;

                        tvNombrePuntos[i].setTypeface(tvNombrePuntos[i].getTypeface(), Typeface.BOLD);
                        tvNombrePuntos[i].setTextColor(Color.parseColor("#870000"));

                        tvNombreHoras[i].setText(Utils.formatUnixToHour(temp_salida));
                        tvNombreHoras[i].setTypeface(tvNombreHoras[i].getTypeface(), Typeface.BOLD);
                        tvNombreHoras[i].setTextColor(Color.parseColor("#870000"));
                    } else {
                        // Clears the marks of a point that had a time for an earlier value.
                        tvNombrePuntos[i].setTypeface(null, Typeface.NORMAL);
                        tvNombrePuntos[i].setTextColor(Color.parseColor("#000000"));
                        tvNombreHoras[i].setText("");
                    }
                    // Only -2 hides a row; any other value makes it visible again.
                    trRowsRetrasos[i].setVisibility(puntos[i] == -2 ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    /**
     * Writes one vehicle's column. The value 98 shows "-", a positive value shows in red with a
     * plus sign, and zero or a negative shows in bold black. For example, 4 gives "+4" in red, -2
     * gives "-2" in bold, and 98 gives "-" in normal weight. getR_fields must hold at least
     * NUM_POINTS entries.
     */
    private void updateTextViewMarkedPoints(Retraso retraso, int index) {
        for (int i = 0; i < NUM_POINTS; i++) {
            int temp_marcador = retraso.getR_fields().get(i);
            String str_marcador =  String.valueOf(temp_marcador);
            // Resets what an earlier positive value of this cell left.
            tvsRetrasosPropios[i][index].setTextColor(Color.parseColor("#000000"));
            tvsRetrasosPropios[i][index].setTypeface(null, Typeface.NORMAL);
            if (temp_marcador != 98) {
                if(temp_marcador > 0) {
                    tvsRetrasosPropios[i][index].setTextColor(Color.parseColor("#FF0000"));
                    str_marcador = "+" + str_marcador;
                }
                tvsRetrasosPropios[i][index].setTypeface(tvsRetrasosPropios[i][index].getTypeface(), Typeface.BOLD);
            } else {
                str_marcador = "-";
            }

            tvsRetrasosPropios[i][index].setText(str_marcador);
        }
    }

    /**
     * Rounds to the nearest pixel: at density 2.75, 1 dp gives 2.75 + 0.5 = 3.25, which the cast
     * turns into 3.
     */
    private int convertDpToPx(int dp){
        return (int)(dp * requireContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    private final Runnable updatePoints = new Runnable() {
        @Override
        public void run() {
            // tvNombrePuntos is filled in onCreateView before this is posted, so in practice this
            // waits for the route names. It retries every 3 s until they arrive, then stops
            // rescheduling; names that arrive later post it again. stringPuntos needs at least
            // NUM_POINTS entries.
            if(tvNombrePuntos[0] != null && stringPuntos[0] != null) {
                for (int i = 0; i < NUM_POINTS; i++) {
                    tvNombrePuntos[i].setText(Utils.obtenerSubcadenaHastaEspacio(stringPuntos[i]));
                }
            } else {
                handler.postDelayed(this, 3000);
            }
        }
    };

    /**
     * Stores the route's point names and posts updatePoints, so the names are written even after
     * its retry loop has stopped.
     */
    private void requestPointNamesToApi(Vehicle vehicle) {
        Call<RouteDetails> call = SinktecApiAdapter.getApiService()
            .getRouteDetails(vehicle.getGrupoId(), vehicle.getRuta());
        call.enqueue(new SinktecCallback<RouteDetails>() {
            @Override
            protected void onCleanResponse(RouteDetails response) {
                stringPuntos = response.getRutDetPtsNam();
                handler.post(updatePoints);
            }
        });
    }

    /**
     * Asks for the given vehicle's neighbors relative to the last marked control, then rebuilds
     * the slot array around that vehicle.
     */
    private void requestNeighborsToApi(final Vehicle vehicle) {
        Log.i(TAG, "requestNeighborsToApi: " + lastMarkedControl);
        Call<ArrayList<Vehicle>> call = SinktecApiAdapter.getApiService()
            .getNeighbors(vehicle.getId(), null, lastMarkedControl);
        call.enqueue(new SinktecCallback<ArrayList<Vehicle>>() {
            @Override
            protected void onCleanResponse(ArrayList<Vehicle> response) throws NullPointerException {
                // The slots are reset before the search, so any slot the response cannot fill
                // stays null and is cleared by the next poll.
                resetData();
                int size = response.size();
                for(int i = 0; i < size; i++) {
                    if(response.get(i).getId().equals(vehicle.getId())) {
                        updateArrayOfVehicles(response, i);
                        return;
                    }
                }
                // If the vehicle is not in the list, it is kept alone in the central slot and
                // every other slot stays empty.
                neighboringVehicles[CENTRAL_VEHICLE] = vehicle;
            }
        });
    }

    /**
     * Maps response positions to slots in reverse: slot s takes position centralVehicleIndex - (s
     * - CENTRAL_VEHICLE). For example, with the vehicle at position 3 of a five-entry list, slot 0
     * would need position 5 and stays empty, while slots 1 to 4 take positions 4, 3, 2 and 1.
     */
    private void updateArrayOfVehicles(ArrayList<Vehicle> response, int centralVehicleIndex) {
        int responseSize = response.size();
        for(int slot = 0; slot < NUM_VEHICLES; slot++) {
            int offset = slot - CENTRAL_VEHICLE;
            int responsePosition = centralVehicleIndex - offset;
            if (responsePosition >= 0 && responsePosition < responseSize) {
                neighboringVehicles[slot] = response.get(responsePosition);
            }
        }
    }

    private void resetData() {
        neighboringVehicles = new Vehicle[NUM_VEHICLES];
    }

    /**
     * Every 20 s, re-requests neighbors only when the central poll has flagged a new marked
     * control. The flag is cleared before the request, so a change that arrives meanwhile triggers
     * another refresh on the next tick.
     */
    private final Runnable updateNeighbors = new Runnable() {
        @Override
        public void run() {
            if(hasUpdateMarker) {
                hasUpdateMarker = false;
                requestNeighborsToApi(neighboringVehicles[CENTRAL_VEHICLE]);
            }
            handler.postDelayed(this, 20000);
        }
    };
}
