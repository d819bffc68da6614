/*
 * Binds the view_analytics screen layout: a root ConstraintLayout with an app bar, an inner
 * layout, two RecyclerViews for the analytics list and chips, a ProgressBar, a shimmer container
 * around a skeleton FrameLayout, and two included toolbar layouts. inflate inflates the layout and
 * passes its root to bind, which resolves nine IDs in order. The two included layouts are found as
 * plain views and then wrapped by their own binding classes, so callers reach the toolbars' inner
 * views through the nested binding objects held in toolbarLayout and toolbarProgressLayout.
 */
package com.valvonix.feature.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.feature.article.R;
import com.valvonix.feature.common.databinding.LayoutToolbarGrayBinding;
import com.valvonix.feature.common.databinding.LayoutToolbarProgressBinding;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class ViewAnalyticsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout mainLayoutAnalytics;

  @NonNull
  public final RecyclerView rvAnalytics;

  @NonNull
  public final ProgressBar rvAnalyticsProgressBar;

  @NonNull
  public final RecyclerView rvChips;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final FrameLayout skeletonLayout;

  /**
   * Holds a binding object rather than a view; its root is the view found under
   * R.id.toolbarLayout.
   */
  @NonNull
  public final LayoutToolbarGrayBinding toolbarLayout;

  /**
   * Likewise a nested binding, built from the view found under R.id.toolbarProgressLayout.
   */
  @NonNull
  public final LayoutToolbarProgressBinding toolbarProgressLayout;

  private ViewAnalyticsBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ConstraintLayout mainLayoutAnalytics, @NonNull RecyclerView rvAnalytics,
      @NonNull ProgressBar rvAnalyticsProgressBar, @NonNull RecyclerView rvChips,
      @NonNull ShimmerFrameLayout shimmerFrameLayout, @NonNull FrameLayout skeletonLayout,
      @NonNull LayoutToolbarGrayBinding toolbarLayout,
      @NonNull LayoutToolbarProgressBinding toolbarProgressLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.mainLayoutAnalytics = mainLayoutAnalytics;
    this.rvAnalytics = rvAnalytics;
    this.rvAnalyticsProgressBar = rvAnalyticsProgressBar;
    this.rvChips = rvChips;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.skeletonLayout = skeletonLayout;
    this.toolbarLayout = toolbarLayout;
    this.toolbarProgressLayout = toolbarProgressLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAnalyticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAnalyticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; when attachToParent is true,
    // addView is called on it, so it must not be null.
    View root = inflater.inflate(R.layout.view_analytics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAnalyticsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup records its ID in id first, so a break leaves the ID of the first absent view;
    // if rvChips is missing, the shimmer, skeleton and toolbar lookups are skipped.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.mainLayoutAnalytics;
      ConstraintLayout mainLayoutAnalytics = ViewBindings.findChildViewById(rootView, id);
      if (mainLayoutAnalytics == null) {
        break missingId;
      }

      id = R.id.rvAnalytics;
      RecyclerView rvAnalytics = ViewBindings.findChildViewById(rootView, id);
      if (rvAnalytics == null) {
        break missingId;
      }

      id = R.id.rvAnalyticsProgressBar;
      ProgressBar rvAnalyticsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (rvAnalyticsProgressBar == null) {
        break missingId;
      }

      id = R.id.rvChips;
      RecyclerView rvChips = ViewBindings.findChildViewById(rootView, id);
      if (rvChips == null) {
        break missingId;
      }

      id = R.id.shimmerFrameLayout;
      ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayout == null) {
        break missingId;
      }

      id = R.id.skeletonLayout;
      FrameLayout skeletonLayout = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLayout == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // The included layout is found as a plain View because its own binding class, not this one,
      // knows its type.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The nested bind runs before the next ID is looked up, so anything it throws escapes this
      // method directly and toolbarProgressLayout is never checked.
      LayoutToolbarGrayBinding binding_toolbarLayout = LayoutToolbarGrayBinding.bind(toolbarLayout);

      id = R.id.toolbarProgressLayout;
      // Same two-step pattern as the gray toolbar: a missing include breaks to the shared error, a
      // present one is wrapped by its own binding.
      View toolbarProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgressLayout == null) {
        break missingId;
      }
      LayoutToolbarProgressBinding binding_toolbarProgressLayout = LayoutToolbarProgressBinding.bind(toolbarProgressLayout);

      // The root must be a ConstraintLayout; the nested bindings, not the raw include views, are
      // stored.
      return new ViewAnalyticsBinding((ConstraintLayout) rootView, appBar, mainLayoutAnalytics,
          rvAnalytics, rvAnalyticsProgressBar, rvChips, shimmerFrameLayout, skeletonLayout,
          binding_toolbarLayout, binding_toolbarProgressLayout);
    }
    // The message carries the resource name of the failing ID rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
