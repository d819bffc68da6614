/*
 * Binds the layout_internet_connection layout, whose LinearLayout root is the only bound view. It
 * can be inflated on its own or bound from an existing view, as ActivityBaseBinding does with its
 * included no-internet view. In both cases bind casts that root and exposes it twice.
 */
package com.valvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvonix.R;

public final class LayoutInternetConnectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, since bind reuses the cast root for this field.
   */
  @NonNull
  public final LinearLayout layoutNoInternet;

  private LayoutInternetConnectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutNoInternet) {
    this.rootView = rootView;
    this.layoutNoInternet = layoutNoInternet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInternetConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInternetConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout params only; with attachToParent true it must not be null.
    View root = inflater.inflate(R.layout.layout_internet_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInternetConnectionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here, while a null root has
    // already failed above with the message rootView.
    LinearLayout layoutNoInternet = (LinearLayout) rootView;

    return new LayoutInternetConnectionBinding((LinearLayout) rootView, layoutNoInternet);
  }
}
