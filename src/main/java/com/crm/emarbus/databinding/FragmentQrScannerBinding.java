/*
 * Binds the fragment_qr_scanner layout, whose root is a ConstraintLayout, to typed fields. The
 * fields are two text views, a floating action button, a GraphicOverlay, a camera PreviewView and
 * a LinearLayout. inflate leads to bind. bind checks six child ids in order and reports the first
 * one absent, then builds the instance with the root stored both as rootView and as
 * scannerTopLayout.
 */
package com.crm.emarbus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.crm.emarbus.R;
import com.crm.emarbus.utilities.barcode.GraphicOverlay;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentQrScannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView barcodeRawValue;

  @NonNull
  public final FloatingActionButton fabToQrFragment;

  /**
   * Filled from id graphic_overlay; snake_case ids become camelCase fields, as with preview_view
   * and previewView.
   */
  @NonNull
  public final GraphicOverlay graphicOverlay;

  @NonNull
  public final TextView label;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final LinearLayout resultContainer;

  /**
   * The root itself, cast in bind, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout scannerTopLayout;

  private FragmentQrScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView barcodeRawValue, @NonNull FloatingActionButton fabToQrFragment,
      @NonNull GraphicOverlay graphicOverlay, @NonNull TextView label,
      @NonNull PreviewView previewView, @NonNull LinearLayout resultContainer,
      @NonNull ConstraintLayout scannerTopLayout) {
    this.rootView = rootView;
    this.barcodeRawValue = barcodeRawValue;
    this.fabToQrFragment = fabToQrFragment;
    this.graphicOverlay = graphicOverlay;
    this.label = label;
    this.previewView = previewView;
    this.resultContainer = resultContainer;
    this.scannerTopLayout = scannerTopLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the inflated ConstraintLayout; the parent only supplies
    // LayoutParams here.
    View root = inflater.inflate(R.layout.fragment_qr_scanner, parent, false);
    // Callers that pass true must also pass a parent, since this calls addView on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrScannerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id to the error below.
    int id;
    // Six lookups run in order from barcodeRawValue to resultContainer. The first null jumps past
    // the constructor call with id naming that view.
    missingId: {
      id = R.id.barcodeRawValue;
      TextView barcodeRawValue = ViewBindings.findChildViewById(rootView, id);
      if (barcodeRawValue == null) {
        break missingId;
      }

      id = R.id.fabToQrFragment;
      FloatingActionButton fabToQrFragment = ViewBindings.findChildViewById(rootView, id);
      if (fabToQrFragment == null) {
        break missingId;
      }

      id = R.id.graphic_overlay;
      GraphicOverlay graphicOverlay = ViewBindings.findChildViewById(rootView, id);
      if (graphicOverlay == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.preview_view;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.resultContainer;
      LinearLayout resultContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultContainer == null) {
        break missingId;
      }

      // The cast comes after all six lookups, so a missing child is reported before a wrong root
      // type would raise ClassCastException.
      ConstraintLayout scannerTopLayout = (ConstraintLayout) rootView;

      return new FragmentQrScannerBinding((ConstraintLayout) rootView, barcodeRawValue,
          fabToQrFragment, graphicOverlay, label, previewView, resultContainer, scannerTopLayout);
    }
    // Turns the stored id into its full resource name, for example one ending in id/preview_view,
    // for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
