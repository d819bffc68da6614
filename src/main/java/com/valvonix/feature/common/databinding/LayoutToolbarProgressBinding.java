/*
 * Binds the toolbar progress layout, a FrameLayout root holding one FrameLayout child found by id.
 * The inflate overloads build the view, add it to a parent when asked, then delegate to bind,
 * which throws a NullPointerException naming the id if that child is absent.
 */
package com.valvonix.feature.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.feature.common.R;

public final class LayoutToolbarProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout toolbarProgress;

  private LayoutToolbarProgressBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout toolbarProgress) {
    this.rootView = rootView;
    this.toolbarProgress = toolbarProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; the view joins the parent in the next step,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_toolbar_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarProgressBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id.
    int id;
    // With a single child, the block either returns the binding or falls through to the error with
    // id set to toolbarProgress.
    missingId: {
      id = R.id.toolbarProgress;
      FrameLayout toolbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgress == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise this cast throws ClassCastException.
      return new LayoutToolbarProgressBinding((FrameLayout) rootView, toolbarProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
