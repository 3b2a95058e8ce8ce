/*
 * Binds the views of the recycler_item_consulta layout, whose root is a ConstraintLayout, to typed
 * fields: eight TextViews and one plain View. Callers either inflate the layout through one of the
 * inflate methods, which pass the new root on to bind, or hand an already inflated root straight
 * to bind. bind looks up each child by id in a fixed order and throws if any is absent, so every
 * instance it returns holds all nine views.
 */
package com.crm.emarbus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.crm.emarbus.R;

public final class RecyclerItemConsultaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFecProgramada;

  @NonNull
  public final TextView tvFrecuencia;

  @NonNull
  public final TextView tvHorProgramada;

  @NonNull
  public final TextView tvNumPunto;

  @NonNull
  public final TextView tvPlaca;

  @NonNull
  public final TextView tvRuta;

  @NonNull
  public final TextView tvTxtFecha;

  @NonNull
  public final TextView tvTxtProgramada;

  /**
   * Typed as View rather than TextView, so callers get no text methods on it.
   */
  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, which passes in views it has already checked for
   * null.
   */
  private RecyclerItemConsultaBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvFecProgramada, @NonNull TextView tvFrecuencia,
      @NonNull TextView tvHorProgramada, @NonNull TextView tvNumPunto, @NonNull TextView tvPlaca,
      @NonNull TextView tvRuta, @NonNull TextView tvTxtFecha, @NonNull TextView tvTxtProgramada,
      @NonNull View view) {
    this.rootView = rootView;
    this.tvFecProgramada = tvFecProgramada;
    this.tvFrecuencia = tvFrecuencia;
    this.tvHorProgramada = tvHorProgramada;
    this.tvNumPunto = tvNumPunto;
    this.tvPlaca = tvPlaca;
    this.tvRuta = tvRuta;
    this.tvTxtFecha = tvTxtFecha;
    this.tvTxtProgramada = tvTxtProgramada;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemConsultaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemConsultaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout params, and it returns
    // the layout root itself, which is what bind needs; attaching happens by hand on the next
    // lines.
    View root = inflater.inflate(R.layout.recycler_item_consulta, parent, false);
    // With attachToParent true the parent must not be null, or addView throws; the one-argument
    // inflate passes null with false, so it never reaches this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemConsultaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each lookup assigns id before searching, so when a break fires id names the view that
    // failed; the checks run in field order, so only the first missing view is reported.
    missingId: {
      id = R.id.tvFecProgramada;
      TextView tvFecProgramada = ViewBindings.findChildViewById(rootView, id);
      if (tvFecProgramada == null) {
        break missingId;
      }

      id = R.id.tvFrecuencia;
      TextView tvFrecuencia = ViewBindings.findChildViewById(rootView, id);
      if (tvFrecuencia == null) {
        break missingId;
      }

      id = R.id.tvHorProgramada;
      TextView tvHorProgramada = ViewBindings.findChildViewById(rootView, id);
      if (tvHorProgramada == null) {
        break missingId;
      }

      id = R.id.tvNumPunto;
      TextView tvNumPunto = ViewBindings.findChildViewById(rootView, id);
      if (tvNumPunto == null) {
        break missingId;
      }

      id = R.id.tvPlaca;
      TextView tvPlaca = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaca == null) {
        break missingId;
      }

      id = R.id.tvRuta;
      TextView tvRuta = ViewBindings.findChildViewById(rootView, id);
      if (tvRuta == null) {
        break missingId;
      }

      id = R.id.tvTxtFecha;
      TextView tvTxtFecha = ViewBindings.findChildViewById(rootView, id);
      if (tvTxtFecha == null) {
        break missingId;
      }

      id = R.id.tvTxtProgramada;
      TextView tvTxtProgramada = ViewBindings.findChildViewById(rootView, id);
      if (tvTxtProgramada == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast assumes the root passed in is a ConstraintLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new RecyclerItemConsultaBinding((ConstraintLayout) rootView, tvFecProgramada,
          tvFrecuencia, tvHorProgramada, tvNumPunto, tvPlaca, tvRuta, tvTxtFecha, tvTxtProgramada,
          view);
    }
    // Turns the numeric id back into its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
