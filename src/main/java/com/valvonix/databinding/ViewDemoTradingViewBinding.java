/*
 * Binds the demo trading-view screen: a root ConstraintLayout with an AdvancedWebView, a
 * ShimmerFrameLayout, a FrameLayout and an included gray toolbar. inflate loads
 * view_demo_trading_view and passes the root to bind. bind checks the children in a fixed
 * sequence, aliases the root as clContainer, and turns the toolbar view into a
 * LayoutToolbarGrayBinding. The first absent id stops the sequence and is reported in a
 * NullPointerException.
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

public final class ViewDemoTradingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdvancedWebView aWebView;

  /**
   * Aliases the root ConstraintLayout rather than referring to a distinct child.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayoutViewDTV;

  @NonNull
  public final FrameLayout skeletonLayoutDTV;

  /**
   * Holds a nested binding whose root is the view found under R.id.toolbarLayout. Callers reach
   * the toolbar's own children through it.
   */
  @NonNull
  public final LayoutToolbarGrayBinding toolbarLayout;

  private ViewDemoTradingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdvancedWebView aWebView, @NonNull ConstraintLayout clContainer,
      @NonNull ShimmerFrameLayout shimmerFrameLayoutViewDTV,
      @NonNull FrameLayout skeletonLayoutDTV, @NonNull LayoutToolbarGrayBinding toolbarLayout) {
    this.rootView = rootView;
    this.aWebView = aWebView;
    this.clContainer = clContainer;
    this.shimmerFrameLayoutViewDTV = shimmerFrameLayoutViewDTV;
    this.skeletonLayoutDTV = skeletonLayoutDTV;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDemoTradingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly. With false, parent only informs the root's layout params.
   */
  @NonNull
  public static ViewDemoTradingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_demo_trading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDemoTradingViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // The order is aWebView, shimmerFrameLayoutViewDTV, skeletonLayoutDTV, toolbarLayout. If the
    // first two are present and skeletonLayoutDTV is not, id is R.id.skeletonLayoutDTV at the
    // break. The error reports that name even if toolbarLayout is also absent.
    missingId: {
      id = R.id.aWebView;
      AdvancedWebView aWebView = ViewBindings.findChildViewById(rootView, id);
      if (aWebView == null) {
        break missingId;
      }

      // Needs no lookup and leaves id untouched. A root that is not a ConstraintLayout fails with
      // ClassCastException here, not with the missing-view error.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.shimmerFrameLayoutViewDTV;
      ShimmerFrameLayout shimmerFrameLayoutViewDTV = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayoutViewDTV == null) {
        break missingId;
      }

      id = R.id.skeletonLayoutDTV;
      FrameLayout skeletonLayoutDTV = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLayoutDTV == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // Kept as a plain View because only the nested binder consumes it.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Reached only with a non-null view. Anything thrown by the nested bind escapes this method
      // directly.
      LayoutToolbarGrayBinding binding_toolbarLayout = LayoutToolbarGrayBinding.bind(toolbarLayout);

      return new ViewDemoTradingViewBinding((ConstraintLayout) rootView, aWebView, clContainer,
          shimmerFrameLayoutViewDTV, skeletonLayoutDTV, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
