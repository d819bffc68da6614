/*
 * Holds typed references to the views of the view_trading layout, so callers reach them without
 * repeated lookups. inflate builds the layout, attaches it to the given parent if asked, and hands
 * the root to bind. bind looks up each required child by id, wraps the included toolbar in its own
 * binding, and builds the binding around the root cast to CoordinatorLayout. If any required child
 * is absent, bind throws instead of returning a partly filled binding.
 */
package com.valvonix.quotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.feature.common.databinding.LayoutToolbarGrayBinding;
import com.valvonix.quotes.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ViewTradingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final RecyclerView rvChips;

  @NonNull
  public final RecyclerView rvTrading;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final FrameLayout skeletonLayout;

  @NonNull
  public final AppCompatTextView svHint;

  /**
   * A nested binding rather than a View, built by LayoutToolbarGrayBinding.bind from the included
   * toolbar view.
   */
  @NonNull
  public final LayoutToolbarGrayBinding toolbarLayout;

  private ViewTradingBinding(@NonNull CoordinatorLayout rootView, @NonNull CardView cardView,
      @NonNull LinearLayout mainLayout, @NonNull RecyclerView rvChips,
      @NonNull RecyclerView rvTrading, @NonNull SearchView searchView,
      @NonNull ShimmerFrameLayout shimmerFrameLayout, @NonNull FrameLayout skeletonLayout,
      @NonNull AppCompatTextView svHint, @NonNull LayoutToolbarGrayBinding toolbarLayout) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.mainLayout = mainLayout;
    this.rvChips = rvChips;
    this.rvTrading = rvTrading;
    this.searchView = searchView;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.skeletonLayout = skeletonLayout;
    this.svHint = svHint;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // The same view that was passed to bind, typed as the layout's CoordinatorLayout root.
    return rootView;
  }

  @NonNull
  public static ViewTradingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no parent layout params are applied and the view is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTradingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because an attaching inflate returns the parent
    // instead of the layout's root. The parent is still passed so the root gets layout params
    // generated for it.
    View root = inflater.inflate(R.layout.view_trading, parent, false);
    // When attachToParent is true, parent must be non-null or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTradingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any break leaves this block and skips the return, so control reaches the error path with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.rvChips;
      RecyclerView rvChips = ViewBindings.findChildViewById(rootView, id);
      if (rvChips == null) {
        break missingId;
      }

      id = R.id.rvTrading;
      RecyclerView rvTrading = ViewBindings.findChildViewById(rootView, id);
      if (rvTrading == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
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

      id = R.id.svHint;
      AppCompatTextView svHint = ViewBindings.findChildViewById(rootView, id);
      if (svHint == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // The toolbar is found as a plain View because only its binding is kept.
      // LayoutToolbarGrayBinding.bind then checks the toolbar's own children.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      LayoutToolbarGrayBinding binding_toolbarLayout = LayoutToolbarGrayBinding.bind(toolbarLayout);

      // This cast requires the root of view_trading to be a CoordinatorLayout. Any other root type
      // throws ClassCastException here.
      return new ViewTradingBinding((CoordinatorLayout) rootView, cardView, mainLayout, rvChips,
          rvTrading, searchView, shimmerFrameLayout, skeletonLayout, svHint, binding_toolbarLayout);
    }
    // getResourceName turns the numeric id into its "package:type/name" form, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
