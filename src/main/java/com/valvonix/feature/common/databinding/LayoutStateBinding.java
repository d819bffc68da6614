/*
 * Wraps the FrameLayout root of layout_state. inflate builds the view and hands it to bind, and
 * bind only casts the root because no child view is bound.
 */
package com.valvonix.feature.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvonix.feature.common.R;

/**
 * Binding for layout_state, the state block included in other layouts; its callers use only the root.
 */
public final class LayoutStateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutStateBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here gives the root its layout params from parent without attaching it. If
    // attachToParent is true and parent is null, addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStateBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException when the root is not a FrameLayout. No child lookup runs,
    // so a missing-view error cannot occur here.
    return new LayoutStateBinding((FrameLayout) rootView);
  }
}
