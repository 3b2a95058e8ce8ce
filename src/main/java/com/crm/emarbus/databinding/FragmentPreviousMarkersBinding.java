/*
 * Binds the fragment_previous_markers layout to typed fields, with the same ids, types and lookup
 * order as the markers binding. Both inflate overloads end in bind. bind looks up each child view
 * under a ScrollView root, leaves the labelled block at the first null, and otherwise builds the
 * instance through the private constructor. rootView and topLayout hold one and the same root
 * object, and every other field is a descendant that was found by id.
 */
package com.crm.emarbus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.crm.emarbus.R;

public final class FragmentPreviousMarkersBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TableLayout tableLayout1;

  @NonNull
  public final TableRow tableRow1;

  @NonNull
  public final TableRow tableRow2;

  /**
   * Set by casting the root in bind, so it equals getRoot() and is never a separate child.
   */
  @NonNull
  public final ScrollView topLayout;

  /**
   * Holds the view with id tv1_0; each tvN_M field maps to id tvN_M with the underscore removed,
   * and tvNHoras to tvN_horas.
   */
  @NonNull
  public final TextView tv10;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv12;

  @NonNull
  public final TextView tv13;

  @NonNull
  public final TextView tv14;

  @NonNull
  public final TextView tv15;

  @NonNull
  public final TextView tv1Horas;

  @NonNull
  public final TextView tv20;

  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tv22;

  @NonNull
  public final TextView tv23;

  @NonNull
  public final TextView tv24;

  @NonNull
  public final TextView tv25;

  @NonNull
  public final TextView tv2Horas;

  /**
   * Only bind calls this, so a built instance never has a null field.
   */
  private FragmentPreviousMarkersBinding(@NonNull ScrollView rootView,
      @NonNull TableLayout tableLayout1, @NonNull TableRow tableRow1, @NonNull TableRow tableRow2,
      @NonNull ScrollView topLayout, @NonNull TextView tv10, @NonNull TextView tv11,
      @NonNull TextView tv12, @NonNull TextView tv13, @NonNull TextView tv14,
      @NonNull TextView tv15, @NonNull TextView tv1Horas, @NonNull TextView tv20,
      @NonNull TextView tv21, @NonNull TextView tv22, @NonNull TextView tv23,
      @NonNull TextView tv24, @NonNull TextView tv25, @NonNull TextView tv2Horas) {
    this.rootView = rootView;
    this.tableLayout1 = tableLayout1;
    this.tableRow1 = tableRow1;
    this.tableRow2 = tableRow2;
    this.topLayout = topLayout;
    this.tv10 = tv10;
    this.tv11 = tv11;
    this.tv12 = tv12;
    this.tv13 = tv13;
    this.tv14 = tv14;
    this.tv15 = tv15;
    this.tv1Horas = tv1Horas;
    this.tv20 = tv20;
    this.tv21 = tv21;
    this.tv22 = tv22;
    this.tv23 = tv23;
    this.tv24 = tv24;
    this.tv25 = tv25;
    this.tv2Horas = tv2Horas;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviousMarkersBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the inflated root is left detached and the
    // caller adds it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviousMarkersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the inflated root and not parent.
    // That lets bind cast it to ScrollView.
    View root = inflater.inflate(R.layout.fragment_previous_markers, parent, false);
    // Attaching is done by hand after inflation. A null parent with attachToParent true fails on
    // this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviousMarkersBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id to the error below.
    int id;
    // Before each search, id is assigned the id being sought. Whichever check breaks out, the code
    // after the block reports that exact view, and only that first one.
    missingId: {
      id = R.id.tableLayout1;
      // The search covers the children of rootView and what lies below them, not rootView, so the
      // ScrollView root is taken by cast further down.
      TableLayout tableLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout1 == null) {
        break missingId;
      }

      id = R.id.tableRow1;
      TableRow tableRow1 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow1 == null) {
        break missingId;
      }

      id = R.id.tableRow2;
      TableRow tableRow2 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow2 == null) {
        break missingId;
      }

      // Runs after tableLayout1 and both rows are found. A root of another type raises
      // ClassCastException before any text view is checked.
      ScrollView topLayout = (ScrollView) rootView;

      id = R.id.tv1_0;
      TextView tv10 = ViewBindings.findChildViewById(rootView, id);
      if (tv10 == null) {
        break missingId;
      }

      id = R.id.tv1_1;
      TextView tv11 = ViewBindings.findChildViewById(rootView, id);
      if (tv11 == null) {
        break missingId;
      }

      id = R.id.tv1_2;
      TextView tv12 = ViewBindings.findChildViewById(rootView, id);
      if (tv12 == null) {
        break missingId;
      }

      id = R.id.tv1_3;
      TextView tv13 = ViewBindings.findChildViewById(rootView, id);
      if (tv13 == null) {
        break missingId;
      }

      id = R.id.tv1_4;
      TextView tv14 = ViewBindings.findChildViewById(rootView, id);
      if (tv14 == null) {
        break missingId;
      }

      id = R.id.tv1_5;
      TextView tv15 = ViewBindings.findChildViewById(rootView, id);
      if (tv15 == null) {
        break missingId;
      }

      id = R.id.tv1_horas;
      TextView tv1Horas = ViewBindings.findChildViewById(rootView, id);
      if (tv1Horas == null) {
        break missingId;
      }

      id = R.id.tv2_0;
      TextView tv20 = ViewBindings.findChildViewById(rootView, id);
      if (tv20 == null) {
        break missingId;
      }

      id = R.id.tv2_1;
      TextView tv21 = ViewBindings.findChildViewById(rootView, id);
      if (tv21 == null) {
        break missingId;
      }

      id = R.id.tv2_2;
      TextView tv22 = ViewBindings.findChildViewById(rootView, id);
      if (tv22 == null) {
        break missingId;
      }

      id = R.id.tv2_3;
      TextView tv23 = ViewBindings.findChildViewById(rootView, id);
      if (tv23 == null) {
        break missingId;
      }

      id = R.id.tv2_4;
      TextView tv24 = ViewBindings.findChildViewById(rootView, id);
      if (tv24 == null) {
        break missingId;
      }

      id = R.id.tv2_5;
      TextView tv25 = ViewBindings.findChildViewById(rootView, id);
      if (tv25 == null) {
        break missingId;
      }

      id = R.id.tv2_horas;
      TextView tv2Horas = ViewBindings.findChildViewById(rootView, id);
      if (tv2Horas == null) {
        break missingId;
      }

      return new FragmentPreviousMarkersBinding((ScrollView) rootView, tableLayout1, tableRow1,
          tableRow2, topLayout, tv10, tv11, tv12, tv13, tv14, tv15, tv1Horas, tv20, tv21, tv22,
          tv23, tv24, tv25, tv2Horas);
    }
    // Reached only through a break, so id is the one that was not found, for example tv1_3 if the
    // first three text views exist.
    String missingId = rootView.getResources().getResourceName(id);
    // The full resource name goes into the message, so the failing view can be told apart from the
    // other ids in this layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
