/*
 * Wraps the root of the view_auth_container layout in a typed holder. inflate builds the view tree
 * and hands it to bind, which only casts the root to ConstraintLayout because no child views are
 * looked up by ID.
 */
package com.valvonix.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvonix.auth.R;

public final class ViewAuthContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ViewAuthContainerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAuthContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAuthContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root itself rather than parent.
    // Attaching happens separately through addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_auth_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAuthContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    return new ViewAuthContainerBinding((ConstraintLayout) rootView);
  }
}
