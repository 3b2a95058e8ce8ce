/*
 * Binds the fragment_search layout, whose root is a SwipeRefreshLayout, to a progress bar, a
 * RecyclerView and a MaterialTextView. inflate and bind work as in the other bindings. Here,
 * though, the root cast sits between the second and third lookups, and the same root object is
 * kept as both rootView and refreshLayout.
 */
package com.crm.emarbus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.crm.emarbus.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recPrincipal;

  /**
   * Not looked up by id: bind casts the root into this, so it and getRoot() are one view.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final MaterialTextView tvNoData;

  private FragmentSearchBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recPrincipal,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull MaterialTextView tvNoData) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recPrincipal = recPrincipal;
    this.refreshLayout = refreshLayout;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but never attaches, so the result is the layout root that bind
    // expects.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recPrincipal;
      RecyclerView recPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (recPrincipal == null) {
        break missingId;
      }

      // Placed between lookups. A root that is not a SwipeRefreshLayout throws ClassCastException
      // after progressBar and recPrincipal are found but before tvNoData is checked.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.tvNoData;
      MaterialTextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      return new FragmentSearchBinding((SwipeRefreshLayout) rootView, progressBar, recPrincipal,
          refreshLayout, tvNoData);
    }
    // Reached only when a lookup broke out, so id names progressBar, recPrincipal or tvNoData,
    // whichever was first missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
