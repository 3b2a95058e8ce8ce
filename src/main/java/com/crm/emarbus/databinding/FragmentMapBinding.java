/*
 * Binds the fragment_map layout, whose root is a ConstraintLayout, holding an osmdroid MapView
 * among its children. bind checks each required child in field order and throws a
 * NullPointerException naming the first one that is absent. Three lookups, guideline, guideline3
 * and signalLayout, have no null check, so whatever they return, null included, goes into the
 * constructor. Callers can rely on every @NonNull field being set but must test the three
 * @Nullable fields before use. The constructor is private, so an instance is obtained only through
 * inflate or bind.
 */
package com.crm.emarbus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.crm.emarbus.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.osmdroid.views.MapView;

/**
 * The type Fragment map binding.
 */
public final class FragmentMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FloatingActionButton fab1;

  @NonNull
  public final FloatingActionButton fab2;

  @NonNull
  public final FloatingActionButton fab3;

  @NonNull
  public final FloatingActionButton fab4;

  @NonNull
  public final FloatingActionButton fab5;

  /**
   * May be null when bind did not find it; check before use.
   */
  @Nullable
  public final Guideline guideline;

  /**
   * Same rule as guideline: null when absent from the bound layout.
   */
  @Nullable
  public final Guideline guideline3;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * This class only stores the reference to the found map view and calls nothing on it.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final ScrollView scrollView2;

  /**
   * Null when the bound layout has no signal_layout child, so any access needs a null check first.
   */
  @Nullable
  public final ConstraintLayout signalLayout;

  @NonNull
  public final TextView tvDetalles;

  @NonNull
  public final TextView tvHora;

  @NonNull
  public final TextView tvInfNumero;

  @NonNull
  public final TextView tvMaxNumero;

  @NonNull
  public final TextView tvMedNumero;

  @NonNull
  public final TextView tvMinNumero;

  @NonNull
  public final TextView tvNumero;

  @NonNull
  public final TextView tvPlaca;

  @NonNull
  public final TextView tvSupNumero;

  private FragmentMapBinding(@NonNull ConstraintLayout rootView, @NonNull FloatingActionButton fab,
      @NonNull FloatingActionButton fab1, @NonNull FloatingActionButton fab2,
      @NonNull FloatingActionButton fab3, @NonNull FloatingActionButton fab4,
      @NonNull FloatingActionButton fab5, @Nullable Guideline guideline,
      @Nullable Guideline guideline3, @NonNull ImageView imageView3,
      @NonNull ConstraintLayout infoLayout, @NonNull LinearLayout linearLayout,
      @NonNull MapView map, @NonNull ScrollView scrollView2, @Nullable ConstraintLayout signalLayout,
      @NonNull TextView tvDetalles, @NonNull TextView tvHora, @NonNull TextView tvInfNumero,
      @NonNull TextView tvMaxNumero, @NonNull TextView tvMedNumero, @NonNull TextView tvMinNumero,
      @NonNull TextView tvNumero, @NonNull TextView tvPlaca, @NonNull TextView tvSupNumero) {
    this.rootView = rootView;
    this.fab = fab;
    this.fab1 = fab1;
    this.fab2 = fab2;
    this.fab3 = fab3;
    this.fab4 = fab4;
    this.fab5 = fab5;
    this.guideline = guideline;
    this.guideline3 = guideline3;
    this.imageView3 = imageView3;
    this.infoLayout = infoLayout;
    this.linearLayout = linearLayout;
    this.map = map;
    this.scrollView2 = scrollView2;
    this.signalLayout = signalLayout;
    this.tvDetalles = tvDetalles;
    this.tvHora = tvHora;
    this.tvInfNumero = tvInfNumero;
    this.tvMaxNumero = tvMaxNumero;
    this.tvMedNumero = tvMedNumero;
    this.tvMinNumero = tvMinNumero;
    this.tvNumero = tvNumero;
    this.tvPlaca = tvPlaca;
    this.tvSupNumero = tvSupNumero;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate fragment map binding.
   *
   * @param inflater the inflater
   * @return the fragment map binding
   */
  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate fragment map binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the fragment map binding
   */
  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false so bind receives the layout root itself. When attachToParent is
    // true the root is then added with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind fragment map binding.
   *
   * @param rootView the root view
   * @return the fragment map binding
   */
  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress; on a break it names the missing view for the message below.
    int id;
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fab1;
      FloatingActionButton fab1 = ViewBindings.findChildViewById(rootView, id);
      if (fab1 == null) {
        break missingId;
      }

      id = R.id.fab2;
      FloatingActionButton fab2 = ViewBindings.findChildViewById(rootView, id);
      if (fab2 == null) {
        break missingId;
      }

      id = R.id.fab3;
      FloatingActionButton fab3 = ViewBindings.findChildViewById(rootView, id);
      if (fab3 == null) {
        break missingId;
      }

      id = R.id.fab4;
      FloatingActionButton fab4 = ViewBindings.findChildViewById(rootView, id);
      if (fab4 == null) {
        break missingId;
      }

      id = R.id.fab5;
      FloatingActionButton fab5 = ViewBindings.findChildViewById(rootView, id);
      if (fab5 == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      id = R.id.guideline;
      // Stored even when null. No break follows, so this id is overwritten by the next assignment
      // and never reaches the error message.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);

      // Optional view: may be absent in some layout variants.
      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.info_layout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      id = R.id.signal_layout;
      // Same unchecked pattern as the guidelines: a missing signal_layout leaves signalLayout null
      // instead of failing the bind.
      ConstraintLayout signalLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvDetalles;
      TextView tvDetalles = ViewBindings.findChildViewById(rootView, id);
      if (tvDetalles == null) {
        break missingId;
      }

      id = R.id.tvHora;
      TextView tvHora = ViewBindings.findChildViewById(rootView, id);
      if (tvHora == null) {
        break missingId;
      }

      id = R.id.tvInfNumero;
      TextView tvInfNumero = ViewBindings.findChildViewById(rootView, id);
      if (tvInfNumero == null) {
        break missingId;
      }

      id = R.id.tvMaxNumero;
      TextView tvMaxNumero = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxNumero == null) {
        break missingId;
      }

      id = R.id.tvMedNumero;
      TextView tvMedNumero = ViewBindings.findChildViewById(rootView, id);
      if (tvMedNumero == null) {
        break missingId;
      }

      id = R.id.tvMinNumero;
      TextView tvMinNumero = ViewBindings.findChildViewById(rootView, id);
      if (tvMinNumero == null) {
        break missingId;
      }

      id = R.id.tvNumero;
      TextView tvNumero = ViewBindings.findChildViewById(rootView, id);
      if (tvNumero == null) {
        break missingId;
      }

      id = R.id.tvPlaca;
      TextView tvPlaca = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaca == null) {
        break missingId;
      }

      id = R.id.tvSupNumero;
      TextView tvSupNumero = ViewBindings.findChildViewById(rootView, id);
      if (tvSupNumero == null) {
        break missingId;
      }

      // All checks are done at this point. The cast still requires a ConstraintLayout root, and
      // the three optional references are the only fields that can be null.
      return new FragmentMapBinding((ConstraintLayout) rootView, fab, fab1, fab2, fab3, fab4, fab5,
          guideline, guideline3, imageView3, infoLayout, linearLayout, map, scrollView2,
          signalLayout, tvDetalles, tvHora, tvInfNumero, tvMaxNumero, tvMedNumero, tvMinNumero,
          tvNumero, tvPlaca, tvSupNumero);
    }
    // For example, if tvMedNumero is absent, all earlier required lookups pass and the optional
    // ones do not stop the run. The break then leaves id at R.id.tvMedNumero, and the thrown
    // message ends with id/tvMedNumero.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
