/*
 * Binds the views of the activity_main layout, whose root is a DrawerLayout exposed both by
 * getRoot and as drawerLayout. The app_bar_main child is not kept as a plain view. Instead it is
 * wrapped in its own ToolbarMainBinding, built from the found view before the remaining lookups
 * run. Any absent required view stops bind with a NullPointerException that names it.
 */
package com.crm.emarbus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.crm.emarbus.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.navigation.NavigationView;

/**
 * The type Activity main binding.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Nested binding for the included toolbar layout, so its children are reached through this field
   * rather than by lookups in this class.
   */
  @NonNull
  public final ToolbarMainBinding appBarMain;

  @NonNull
  public final Chip chipCode;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final TextView tvPlate;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull ToolbarMainBinding appBarMain,
      @NonNull Chip chipCode, @NonNull DrawerLayout drawerLayout, @NonNull NavigationView navView,
      @NonNull TextView tvPlate) {
    this.rootView = rootView;
    this.appBarMain = appBarMain;
    this.chipCode = chipCode;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
    this.tvPlate = tvPlate;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate activity main binding.
   *
   * @param inflater the inflater
   * @return the activity main binding
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate activity main binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the activity main binding
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind activity main binding.
   *
   * @param rootView the root view
   * @return the activity main binding
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar_main;
      // Found as a plain View because only the nested binding needs its type. It goes to
      // ToolbarMainBinding.bind right after the null check, so anything that call throws surfaces
      // before chipCode is looked up.
      View appBarMain = ViewBindings.findChildViewById(rootView, id);
      if (appBarMain == null) {
        break missingId;
      }
      ToolbarMainBinding binding_appBarMain = ToolbarMainBinding.bind(appBarMain);

      id = R.id.chipCode;
      Chip chipCode = ViewBindings.findChildViewById(rootView, id);
      if (chipCode == null) {
        break missingId;
      }

      // The root is cast, not searched for, so drawerLayout and rootView are the same object, and
      // a root that is not a DrawerLayout fails with ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.tvPlate;
      TextView tvPlate = ViewBindings.findChildViewById(rootView, id);
      if (tvPlate == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, binding_appBarMain, chipCode,
          drawerLayout, navView, tvPlate);
    }
    // id still holds the last value assigned before the break; for example, it is R.id.nav_view
    // when the navigation view is absent. getResourceName turns that id into readable text for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
