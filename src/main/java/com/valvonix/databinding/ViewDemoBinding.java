/*
 * Binds the demo screen: a root ConstraintLayout holding an AdvancedWebView, a ShimmerFrameLayout,
 * a FrameLayout and a nested gray toolbar layout. inflate loads view_demo and passes the root to
 * bind. bind looks up each child by id, reuses the root as clContainer, and wraps the toolbar view
 * in its own LayoutToolbarGrayBinding. The binding is built only once every lookup succeeds;
 * otherwise a NullPointerException names the first id that was not found.
 */
package com.valvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.R;
import com.valvonix.feature.common.databinding.LayoutToolbarGrayBinding;
import com.facebook.shimmer.ShimmerFrameLayout;

import im.delight.android.webview.AdvancedWebView;

public final class ViewDemoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdvancedWebView aWebView;

  /**
   * This is the same object as the root, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayoutView;

  @NonNull
  public final FrameLayout skeletonLayout;

  /**
   * A nested binding rather than a view. The toolbar's inner views are reached through it, and its
   * root is the view found under R.id.toolbar.
   */
  @NonNull
  public final LayoutToolbarGrayBinding toolbar;

  private ViewDemoBinding(@NonNull ConstraintLayout rootView, @NonNull AdvancedWebView aWebView,
      @NonNull ConstraintLayout clContainer, @NonNull ShimmerFrameLayout shimmerFrameLayoutView,
      @NonNull FrameLayout skeletonLayout, @NonNull LayoutToolbarGrayBinding toolbar) {
    this.rootView = rootView;
    this.aWebView = aWebView;
    this.clContainer = clContainer;
    this.shimmerFrameLayoutView = shimmerFrameLayoutView;
    this.skeletonLayout = skeletonLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDemoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      // The order is aWebView, shimmerFrameLayoutView, skeletonLayout, toolbar. If aWebView exists
      // but shimmerFrameLayoutView does not, the break leaves id at R.id.shimmerFrameLayoutView,
      // and the later ids are never checked.
      id = R.id.aWebView;
      AdvancedWebView aWebView = ViewBindings.findChildViewById(rootView, id);
      if (aWebView == null) {
        break missingId;
      }

      // Taken straight from the root, so it sits between the id checks without changing id. A root
      // that is not a ConstraintLayout throws ClassCastException here, after aWebView has already
      // been found.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.shimmerFrameLayoutView;
      ShimmerFrameLayout shimmerFrameLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayoutView == null) {
        break missingId;
      }

      id = R.id.skeletonLayout;
      FrameLayout skeletonLayout = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View because it is handed to LayoutToolbarGrayBinding.bind rather than
      // stored directly.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the null check above, so it is never given null from here. Any exception
      // it raises propagates out of this method, since nothing here catches it.
      LayoutToolbarGrayBinding binding_toolbar = LayoutToolbarGrayBinding.bind(toolbar);

      return new ViewDemoBinding((ConstraintLayout) rootView, aWebView, clContainer,
          shimmerFrameLayoutView, skeletonLayout, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
