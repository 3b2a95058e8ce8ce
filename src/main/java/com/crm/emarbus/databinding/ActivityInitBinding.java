/*
 * Holds typed references to the views of the activity_init layout so callers can reach them
 * without repeated lookups. Both inflate overloads create the view tree and hand its root to bind.
 * bind finds each required child by id and fails fast with a NullPointerException naming the first
 * one that is absent. It calls the private constructor only after every check passes, so every
 * field of a constructed binding is non-null. The root itself is not looked up but cast to
 * ConstraintLayout, and it is exposed both by getRoot and as main.
 */
package com.crm.emarbus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.crm.emarbus.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * The type Activity init binding.
 */
public final class ActivityInitBinding implements ViewBinding {
  /**
   * Same object as main, since bind passes the cast root for both parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final MaterialButton button2;

  @NonNull
  public final ConstraintLayout layoutEula;

  @NonNull
  public final ConstraintLayout layoutWait;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ProgressBar progressBar3;

  @NonNull
  public final MaterialTextView tvAsaBus;

  @NonNull
  public final MaterialTextView tvAsaBus2;

  @NonNull
  public final MaterialTextView tvThankU;

  @NonNull
  public final MaterialTextView tvWelcome;

  @NonNull
  public final MaterialTextView tvWelcome2;

  private ActivityInitBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button,
      @NonNull MaterialButton button2, @NonNull ConstraintLayout layoutEula,
      @NonNull ConstraintLayout layoutWait, @NonNull ConstraintLayout main,
      @NonNull ProgressBar progressBar3, @NonNull MaterialTextView tvAsaBus,
      @NonNull MaterialTextView tvAsaBus2, @NonNull MaterialTextView tvThankU,
      @NonNull MaterialTextView tvWelcome, @NonNull MaterialTextView tvWelcome2) {
    this.rootView = rootView;
    this.button = button;
    this.button2 = button2;
    this.layoutEula = layoutEula;
    this.layoutWait = layoutWait;
    this.main = main;
    this.progressBar3 = progressBar3;
    this.tvAsaBus = tvAsaBus;
    this.tvAsaBus2 = tvAsaBus2;
    this.tvThankU = tvThankU;
    this.tvWelcome = tvWelcome;
    this.tvWelcome2 = tvWelcome2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate activity init binding.
   *
   * @param inflater the inflater
   * @return the activity init binding
   */
  @NonNull
  public static ActivityInitBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes no parent, so the layout is inflated without layout params from a container and is not
    // attached; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate activity init binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the activity init binding
   */
  @NonNull
  public static ActivityInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false so the returned View is the layout root rather than the parent,
    // which bind needs. When attachToParent is true the root is added below with addView, which
    // throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_init, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind activity init binding.
   *
   * @param rootView the root view
   * @return the activity init binding
   */
  @NonNull
  public static ActivityInitBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here first, so on any break out of the labelled block id still
    // names the view that was not found. Lookups run in field order, so when several views are
    // missing only the first is reported.
    int id;
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button2;
      MaterialButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.layout_eula;
      ConstraintLayout layoutEula = ViewBindings.findChildViewById(rootView, id);
      if (layoutEula == null) {
        break missingId;
      }

      id = R.id.layout_wait;
      ConstraintLayout layoutWait = ViewBindings.findChildViewById(rootView, id);
      if (layoutWait == null) {
        break missingId;
      }

      // Not looked up: the root itself is cast, so a layout whose root is not a ConstraintLayout
      // fails here with ClassCastException instead of the missing-view error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.progressBar3;
      ProgressBar progressBar3 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar3 == null) {
        break missingId;
      }

      id = R.id.tvAsaBus;
      MaterialTextView tvAsaBus = ViewBindings.findChildViewById(rootView, id);
      if (tvAsaBus == null) {
        break missingId;
      }

      id = R.id.tvAsaBus2;
      MaterialTextView tvAsaBus2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAsaBus2 == null) {
        break missingId;
      }

      id = R.id.tvThankU;
      MaterialTextView tvThankU = ViewBindings.findChildViewById(rootView, id);
      if (tvThankU == null) {
        break missingId;
      }

      id = R.id.tvWelcome;
      MaterialTextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      id = R.id.tvWelcome2;
      MaterialTextView tvWelcome2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome2 == null) {
        break missingId;
      }

      return new ActivityInitBinding((ConstraintLayout) rootView, button, button2, layoutEula,
          layoutWait, main, progressBar3, tvAsaBus, tvAsaBus2, tvThankU, tvWelcome, tvWelcome2);
    }
    // Converts the numeric id to its resource name for the message. For example, if tvThankU is
    // absent, every earlier lookup succeeds, the break leaves id equal to R.id.tvThankU, and the
    // exception text ends with id/tvThankU.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
