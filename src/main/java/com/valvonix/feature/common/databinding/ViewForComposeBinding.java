/*
 * Wraps a layout whose root is itself a ComposeView, so binding needs no child lookup. inflate
 * inflates the view and adds it to a parent when asked, then bind checks for null and casts the
 * root; composeView and getRoot return the same object.
 */
package com.valvonix.feature.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.valvonix.feature.common.R;

public final class ViewForComposeBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView composeView;

  private ViewForComposeBinding(@NonNull ComposeView rootView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewForComposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewForComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_for_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewForComposeBinding bind(@NonNull View rootView) {
    // Throws with the message rootView instead of a missing-id message, since no child ids are
    // searched.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    ComposeView composeView = (ComposeView) rootView;

    return new ViewForComposeBinding((ComposeView) rootView, composeView);
  }
}
