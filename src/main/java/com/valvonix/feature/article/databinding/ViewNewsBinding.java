/*
 * Holds typed references to the views of the news list layout, so callers reach them without
 * repeated lookups. Both inflate overloads build the view tree and pass it to bind. bind looks up
 * each required child by id in a fixed order and creates the object only when every child is
 * found. Otherwise it throws an exception that names the first missing id. The two toolbar fields
 * are nested bindings built from views that bind finds, and getRoot returns the same
 * ConstraintLayout that bind received.
 */
package com.valvonix.feature.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ViewNewsBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. It is the view passed to bind, cast to
   * ConstraintLayout, so a root of another class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarNews;

  @NonNull
  public final ConstraintLayout mainLayoutNews;

  @NonNull
  public final RecyclerView rvChips;

  @NonNull
  public final RecyclerView rvNews;

  @NonNull
  public final ProgressBar rvNewsProgressBar;

  @NonNull
  public final ShimmerFrameLayout skeletonLayout;

  /**
   * This field and toolbarProgressLayout hold binding objects rather than views: bind passes each
   * view it finds to that layout's own bind and stores the result.
   */
  @NonNull
  public final LayoutToolbarGrayBinding toolbarLayout;

  @NonNull
  public final LayoutToolbarProgressBinding toolbarProgressLayout;

  private ViewNewsBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarNews,
      @NonNull ConstraintLayout mainLayoutNews, @NonNull RecyclerView rvChips,
      @NonNull RecyclerView rvNews, @NonNull ProgressBar rvNewsProgressBar,
      @NonNull ShimmerFrameLayout skeletonLayout, @NonNull LayoutToolbarGrayBinding toolbarLayout,
      @NonNull LayoutToolbarProgressBinding toolbarProgressLayout) {
    this.rootView = rootView;
    this.appBarNews = appBarNews;
    this.mainLayoutNews = mainLayoutNews;
    this.rvChips = rvChips;
    this.rvNews = rvNews;
    this.rvNewsProgressBar = rvNewsProgressBar;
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
  public static ViewNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root can take layout parameters from it, but attaching is left
    // false so that inflate returns the inflated root rather than the parent. Attaching is then
    // done by hand below.
    View root = inflater.inflate(R.layout.view_news, parent, false);
    // A true flag with a null parent throws NullPointerException at addView, so attaching needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewsBinding bind(@NonNull View rootView) {
    // id always holds the id of the latest lookup, so after a break it names the view that was not
    // found. The checks run in field order, so only the first absent view is reported: with both
    // rvChips and rvNews absent, the message names rvChips.
    int id;
    missingId: {
      id = R.id.appBarNews;
      AppBarLayout appBarNews = ViewBindings.findChildViewById(rootView, id);
      if (appBarNews == null) {
        break missingId;
      }

      id = R.id.mainLayoutNews;
      ConstraintLayout mainLayoutNews = ViewBindings.findChildViewById(rootView, id);
      if (mainLayoutNews == null) {
        break missingId;
      }

      id = R.id.rvChips;
      RecyclerView rvChips = ViewBindings.findChildViewById(rootView, id);
      if (rvChips == null) {
        break missingId;
      }

      id = R.id.rvNews;
      RecyclerView rvNews = ViewBindings.findChildViewById(rootView, id);
      if (rvNews == null) {
        break missingId;
      }

      id = R.id.rvNewsProgressBar;
      ProgressBar rvNewsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (rvNewsProgressBar == null) {
        break missingId;
      }

      id = R.id.skeletonLayout;
      ShimmerFrameLayout skeletonLayout = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLayout == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // Looked up as a plain View because only that view is needed here; it is then handed to
      // LayoutToolbarGrayBinding.bind, and the field stores the result.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      LayoutToolbarGrayBinding binding_toolbarLayout = LayoutToolbarGrayBinding.bind(toolbarLayout);

      id = R.id.toolbarProgressLayout;
      View toolbarProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgressLayout == null) {
        break missingId;
      }
      LayoutToolbarProgressBinding binding_toolbarProgressLayout = LayoutToolbarProgressBinding.bind(toolbarProgressLayout);

      return new ViewNewsBinding((ConstraintLayout) rootView, appBarNews, mainLayoutNews, rvChips,
          rvNews, rvNewsProgressBar, skeletonLayout, binding_toolbarLayout,
          binding_toolbarProgressLayout);
    }
    // Reached only through a break. getResourceName returns a name of the form package:id/entry,
    // so a missing rvNews gives a message ending in id/rvNews.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
