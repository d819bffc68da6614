/*
 * Binds the verification payment card layout to typed references. inflate expands the layout, adds
 * it to a parent if asked, and passes the root to bind. bind treats the root itself as the
 * container and looks up the swipe-refresh layout, two toolbar includes and a NestedScrollWebView
 * by id. The two toolbar children are each wrapped in their own binding (gray toolbar and progress
 * toolbar). The first lookup that returns null ends bind with a NullPointerException naming that
 * id.
 */
package com.valvonix.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.feature.common.databinding.LayoutToolbarGrayBinding;
import com.valvonix.feature.common.databinding.LayoutToolbarProgressBinding;
import com.valvonix.feature.profile.R;
import com.valvonix.ui.views.NestedScrollWebView;

public final class ViewVerificationPaymentCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the private root; bind takes it from the root cast, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final SwipeRefreshLayout lSwipeRefresh;

  /**
   * Nested binding built from the toolbarLayout child.
   */
  @NonNull
  public final LayoutToolbarGrayBinding toolbarLayout;

  @NonNull
  public final LayoutToolbarProgressBinding toolbarProgressLayout;

  @NonNull
  public final NestedScrollWebView webView;

  private ViewVerificationPaymentCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull SwipeRefreshLayout lSwipeRefresh,
      @NonNull LayoutToolbarGrayBinding toolbarLayout,
      @NonNull LayoutToolbarProgressBinding toolbarProgressLayout,
      @NonNull NestedScrollWebView webView) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.lSwipeRefresh = lSwipeRefresh;
    this.toolbarLayout = toolbarLayout;
    this.toolbarProgressLayout = toolbarProgressLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVerificationPaymentCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVerificationPaymentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_verification_payment_card, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVerificationPaymentCardBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the missing view.
    int id;
    missingId: {
      // The container is the root itself, so it can never be reported missing; a root that is not
      // a ConstraintLayout throws ClassCastException before any lookup runs.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.lSwipeRefresh;
      SwipeRefreshLayout lSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (lSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // Looked up as a plain View because it is wrapped in a binding of the gray toolbar layout
      // next.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Any failure while binding the included toolbar's own children is thrown from that bind,
      // not reported here.
      LayoutToolbarGrayBinding binding_toolbarLayout = LayoutToolbarGrayBinding.bind(toolbarLayout);

      id = R.id.toolbarProgressLayout;
      View toolbarProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgressLayout == null) {
        break missingId;
      }
      // Binds the progress toolbar include the same way as the gray toolbar above.
      LayoutToolbarProgressBinding binding_toolbarProgressLayout = LayoutToolbarProgressBinding.bind(toolbarProgressLayout);

      id = R.id.webView;
      NestedScrollWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root is passed twice, once as the root
      // and once as clContainer.
      return new ViewVerificationPaymentCardBinding((ConstraintLayout) rootView, clContainer,
          lSwipeRefresh, binding_toolbarLayout, binding_toolbarProgressLayout, webView);
    }
    // Converts the numeric id left in id into its resource name; for example, a missing webView
    // produces a message ending in that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
