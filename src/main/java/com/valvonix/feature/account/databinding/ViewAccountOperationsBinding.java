/*
 * Wraps the inflated account-operations layout: a ConstraintLayout root, two nested toolbar
 * bindings and a web view. bind uses the root as the container, finds the gray toolbar, the
 * progress toolbar and the web view by id in that order, wraps each toolbar view in its own
 * binding and builds the object; the first id not found ends the search with an exception naming
 * it.
 */
package com.valvonix.feature.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.feature.account.R;
import com.valvonix.feature.common.databinding.LayoutToolbarGrayBinding;
import com.valvonix.feature.common.databinding.LayoutToolbarProgressBinding;

import im.delight.android.webview.AdvancedWebView;

@SuppressWarnings("all")
public final class ViewAccountOperationsBinding implements ViewBinding {
  /**
   * Same object as clContainer; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final LayoutToolbarGrayBinding toolbar;

  /**
   * A second nested binding, separate from toolbar, so its views are reached through this field.
   */
  @NonNull
  public final LayoutToolbarProgressBinding toolbarProgressLayout;

  @NonNull
  public final AdvancedWebView webView;

  private ViewAccountOperationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull LayoutToolbarGrayBinding toolbar,
      @NonNull LayoutToolbarProgressBinding toolbarProgressLayout,
      @NonNull AdvancedWebView webView) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.toolbar = toolbar;
    this.toolbarProgressLayout = toolbarProgressLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccountOperationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAccountOperationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the returned view; attachToParent true then adds it
    // by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_account_operations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAccountOperationsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root cannot be found by id because lookups search only beneath it, so it is cast and
      // used directly; a root of another type throws ClassCastException before any lookup.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutToolbarGrayBinding binding_toolbar = LayoutToolbarGrayBinding.bind(toolbar);

      id = R.id.toolbarProgressLayout;
      View toolbarProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgressLayout == null) {
        break missingId;
      }
      // Each nested bind checks its own children and may throw for them, so a failure can also
      // come from inside either toolbar layout.
      LayoutToolbarProgressBinding binding_toolbarProgressLayout = LayoutToolbarProgressBinding.bind(toolbarProgressLayout);

      id = R.id.webView;
      AdvancedWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ViewAccountOperationsBinding((ConstraintLayout) rootView, clContainer,
          binding_toolbar, binding_toolbarProgressLayout, webView);
    }
    // If both toolbars are found but the web view is not, id holds R.id.webView and the message
    // names it as package:id/webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
