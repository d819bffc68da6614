/*
 * Binds layout_button, whose root is itself the only bound view: rootView and btn refer to the
 * same AppCompatButton. bind does no ID lookups, only a null check and a cast, so the layout needs
 * no child IDs.
 */
package com.valvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.valvonix.R;

public final class LayoutButtonBinding implements ViewBinding {
  @NonNull
  private final AppCompatButton rootView;

  @NonNull
  public final AppCompatButton btn;

  private LayoutButtonBinding(@NonNull AppCompatButton rootView, @NonNull AppCompatButton btn) {
    this.rootView = rootView;
    this.btn = btn;
  }

  @Override
  @NonNull
  public AppCompatButton getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutButtonBinding bind(@NonNull View rootView) {
    // With no lookups that could fail, this check is the only null guard; without it the cast
    // would pass null through into both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    AppCompatButton btn = (AppCompatButton) rootView;

    return new LayoutButtonBinding((AppCompatButton) rootView, btn);
  }
}
