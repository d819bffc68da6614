/*
 * Wraps the inflated open-account layout, exposing its ConstraintLayout root, a nested gray
 * toolbar binding and a web view. Inflating hands the root to bind, which finds the toolbar and
 * the web view by id and builds the object, or throws naming the first id it could not find.
 */
package com.valvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.R;
import com.valvonix.feature.common.databinding.LayoutToolbarGrayBinding;

import im.delight.android.webview.AdvancedWebView;

@SuppressWarnings("all")
public final class ViewOpenAccountBinding implements ViewBinding {
  /**
   * Same object as clContainer, since bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final LayoutToolbarGrayBinding toolbar;

  @NonNull
  public final AdvancedWebView webView;

  private ViewOpenAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull LayoutToolbarGrayBinding toolbar,
      @NonNull AdvancedWebView webView) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOpenAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOpenAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root that bind needs; with attachToParent
    // true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.view_open_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOpenAccountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id lookups below search only beneath the root, so the root itself serves as the
      // container; a root of another type throws ClassCastException here, before any lookup.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutToolbarGrayBinding binding_toolbar = LayoutToolbarGrayBinding.bind(toolbar);

      id = R.id.webView;
      AdvancedWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ViewOpenAccountBinding((ConstraintLayout) rootView, clContainer, binding_toolbar,
          webView);
    }
    // If the toolbar is found but the web view is not, id still holds R.id.webView and the message
    // names it in the form package:id/webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
