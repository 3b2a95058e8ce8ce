/*
 * Binds a list of Retraso rows to recycler_item_consulta items, one text view per field. The
 * shared CodificationViewModel decides at bind time whether the second column shows the composite
 * code or the plate. The list is held by reference and swapped by setRetrasoList, which does not
 * notify; MainControlFragment calls notifyDataSetChanged after it.
 */
package com.crm.emarbus.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.crm.emarbus.R;
import com.crm.emarbus.model.Retraso;
import com.crm.emarbus.utilities.Utils;
import com.crm.emarbus.viewmodels.CodificationViewModel;

import java.util.List;

public class MainControlAdapter extends RecyclerView.Adapter<MainControlAdapter.ConsultaHolder> {

    /**
     * Not final because setRetrasoList replaces it; it must not be null, since getItemCount reads
     * its size.
     */
    private List<Retraso> retrasoList;
    private final CodificationViewModel viewModel;

    public MainControlAdapter(List<Retraso> retrasoList, CodificationViewModel viewModel) {
        this.retrasoList = retrasoList;
        this.viewModel = viewModel;
    }

    /**
     * Callers must notify the adapter themselves, or the RecyclerView keeps its old item count.
     */
    public void setRetrasoList(List<Retraso> retrasoList) {
        this.retrasoList = retrasoList;
    }

    @NonNull @Override public ConsultaHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_consulta, parent, false);
        return new ConsultaHolder(rootHolder);
    }

    @Override
    public void onBindViewHolder(@NonNull ConsultaHolder holder, int position) {
        Retraso retraso = retrasoList.get(position);
        holder.tvNumPunto.setText(String.valueOf(retraso.getNvuelta()));
        // A null or false LiveData value shows getPlaca; only an explicit true shows the composite
        // code. Rows already bound keep their text until they are rebound.
        holder.tvPlaca.setText(Boolean.TRUE.equals(viewModel.getUsePlaca().getValue())
                        ? retraso.getCodigoCompuesto()
                        : retraso.getPlaca());
        // The same salida value feeds both the hour and the date column.
        holder.tvHorProgramada.setText(Utils.formatUnixToHour(retraso.getSalida()));
        holder.tvFecProgramada.setText(Utils.formatUnixToDate(retraso.getSalida()));
        holder.tvRuta.setText(retraso.getRuta());
        holder.tvFrecuencia.setText(String.valueOf(retraso.getFrecuencia()));

    }

    @Override public int getItemCount() {
        return retrasoList.size();
    }

    public static class ConsultaHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder so rebinding does not search the view tree again.
         */
        final TextView tvNumPunto, tvPlaca, tvHorProgramada, tvFecProgramada, tvRuta, tvFrecuencia;

        ConsultaHolder(View itemView) {
            super(itemView);
            tvNumPunto = itemView.findViewById(R.id.tvNumPunto);
            tvPlaca = itemView.findViewById(R.id.tvPlaca);
            tvHorProgramada = itemView.findViewById(R.id.tvHorProgramada);
            tvFecProgramada = itemView.findViewById(R.id.tvFecProgramada);
            tvRuta = itemView.findViewById(R.id.tvRuta);
            tvFrecuencia = itemView.findViewById(R.id.tvFrecuencia);
        }
    }
}
