/*
 * Wraps layout_stub: a FrameLayout root, also exposed as flContainer, holding a ProgressBar and a
 * plain View named viewTop. bind casts the root first, then finds progressBar and viewTop by ID in
 * that order. If either is missing, binding stops with an exception naming it, so callers get all
 * three references or none.
 */
package com.valvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.R;

public final class LayoutStubBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View viewTop;

  private LayoutStubBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContainer,
      @NonNull ProgressBar progressBar, @NonNull View viewTop) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.progressBar = progressBar;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStubBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException even when both children exist.
      FrameLayout flContainer = (FrameLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.viewTop;
      // viewTop is typed as a plain View, so a view of any class with this ID satisfies the
      // lookup.
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      return new LayoutStubBinding((FrameLayout) rootView, flContainer, progressBar, viewTop);
    }
    // Reached only through a break; id holds R.id.progressBar or R.id.viewTop, whichever lookup
    // failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
