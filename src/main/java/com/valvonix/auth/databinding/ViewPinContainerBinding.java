/*
 * Binds the PIN container layout, which exposes no child views, so the binding keeps only the
 * inflated root. The inflate overloads inflate the layout and pass the root to bind, which wraps
 * it after a null check.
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

import java.util.Objects;

/**
 * ViewBinding for {@code R.layout.view_pin_container}.
 */
public final class ViewPinContainerBinding implements ViewBinding {
  /** 
   * The root view of this class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  private ViewPinContainerBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  /**
   * Returns the root view of this class.
   * @return Root view of this binding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ViewPinContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPinContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's own root; attaching to the parent,
    // if requested, happens next.
    View root = inflater.inflate(R.layout.view_pin_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPinContainerBinding bind(@NonNull View rootView) {
      // A null rootView throws NullPointerException with the message "rootView" before the cast is
      // reached.
      Objects.requireNonNull(rootView, "rootView");

      // The root must be a ConstraintLayout; any other view type fails this cast with
      // ClassCastException.
      return new ViewPinContainerBinding((ConstraintLayout) rootView);
  }
}
