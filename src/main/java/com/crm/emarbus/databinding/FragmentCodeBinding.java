/*
 * Binds the fragment_code layout, whose root is a CoordinatorLayout. inflate builds the view tree
 * and delegates to bind. bind looks up each child in field order and throws a NullPointerException
 * naming the first one that is absent. Otherwise it returns a binding in which every field is
 * non-null.
 */
package com.crm.emarbus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.crm.emarbus.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

/**
 * The type Fragment code binding.
 */
public final class FragmentCodeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnCode;

  @NonNull
  public final TextInputEditText etCode;

  @NonNull
  public final FloatingActionButton fabToQrFragment;

  @NonNull
  public final MaterialTextView textView6;

  private FragmentCodeBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton btnCode,
      @NonNull TextInputEditText etCode, @NonNull FloatingActionButton fabToQrFragment,
      @NonNull MaterialTextView textView6) {
    this.rootView = rootView;
    this.btnCode = btnCode;
    this.etCode = etCode;
    this.fabToQrFragment = fabToQrFragment;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate fragment code binding.
   *
   * @param inflater the inflater
   * @return the fragment code binding
   */
  @NonNull
  public static FragmentCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate fragment code binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the fragment code binding
   */
  @NonNull
  public static FragmentCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned View as the layout root, which bind needs.
    // Attachment, when asked for, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind fragment code binding.
   *
   * @param rootView the root view
   * @return the fragment code binding
   */
  @NonNull
  public static FragmentCodeBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so the error path below reports exactly the id of the view that
    // caused the break out of the block.
    int id;
    missingId: {
      id = R.id.btnCode;
      MaterialButton btnCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCode == null) {
        break missingId;
      }

      id = R.id.etCode;
      TextInputEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.fabToQrFragment;
      FloatingActionButton fabToQrFragment = ViewBindings.findChildViewById(rootView, id);
      if (fabToQrFragment == null) {
        break missingId;
      }

      id = R.id.textView6;
      MaterialTextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // Here no field aliases the root, but the cast still requires the layout root to be a
      // CoordinatorLayout or it throws ClassCastException.
      return new FragmentCodeBinding((CoordinatorLayout) rootView, btnCode, etCode,
          fabToQrFragment, textView6);
    }
    // For example, if etCode is missing, btnCode passes, the break leaves id at R.id.etCode, and
    // the message ends with that view's resource name, id/etCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
