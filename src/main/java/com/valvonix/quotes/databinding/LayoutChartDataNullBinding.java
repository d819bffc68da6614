/*
 * Wraps layout_chart_data_null, which exposes no named children. bind only checks for null and
 * casts the root to LinearLayout; inflate creates the tree and hands its root to bind.
 */
package com.valvonix.quotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvonix.quotes.R;

public final class LayoutChartDataNullBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutChartDataNullBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChartDataNullBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChartDataNullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the LinearLayout root; parent must be
    // non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_chart_data_null, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChartDataNullBinding bind(@NonNull View rootView) {
    // Explicit null check before the cast; a root of another type fails with a ClassCastException
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutChartDataNullBinding((LinearLayout) rootView);
  }
}
