/*
 * Wraps the inflated withdrawal-verification layout: a CoordinatorLayout root with an app bar, a
 * nested toolbar binding and a web view. bind finds these by id in that order, wraps the toolbar
 * view in its own binding and builds the object; the first missing id ends the search with an
 * exception naming it.
 */
package com.valvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.R;
import com.valvonix.feature.common.databinding.LayoutToolbarBinding;
import com.google.android.material.appbar.AppBarLayout;

import im.delight.android.webview.AdvancedWebView;

@SuppressWarnings("all")
public final class ViewWithdrawalVerificationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Gives typed access to the toolbar's own children without further lookups from here.
   */
  @NonNull
  public final LayoutToolbarBinding toolbarLayout;

  @NonNull
  public final AdvancedWebView webView;

  private ViewWithdrawalVerificationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull LayoutToolbarBinding toolbarLayout,
      @NonNull AdvancedWebView webView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.toolbarLayout = toolbarLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWithdrawalVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWithdrawalVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the result; attachToParent true requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.view_withdrawal_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWithdrawalVerificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // Found as a plain View because only its binding is kept; LayoutToolbarBinding.bind checks
      // the toolbar's inner views and may throw for them.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_toolbarLayout = LayoutToolbarBinding.bind(toolbarLayout);

      id = R.id.webView;
      AdvancedWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Casting the root only after all lookups means a root that is not a CoordinatorLayout fails
      // here with ClassCastException.
      return new ViewWithdrawalVerificationBinding((CoordinatorLayout) rootView, appBar,
          binding_toolbarLayout, webView);
    }
    // When appBar is absent, id still holds R.id.appBar and neither the toolbar nor the web view
    // is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
