/*
 * Binds the promo screen's view_promo layout to typed fields. inflate builds the view tree and
 * passes its root to bind. bind looks up each required child by id, wraps the included toolbar
 * progress layout in its own binding, and returns one object holding them all. If any child is
 * absent, bind throws a NullPointerException naming that id, so a caller gets either a complete
 * binding or an exception.
 */
package com.valvonix.feature.tabmore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.feature.common.databinding.LayoutToolbarProgressBinding;
import com.valvonix.feature.tabmore.R;

import im.delight.android.webview.AdvancedWebView;

/**
 * Holds the root and the named children of view_promo; every field is set once by the private
 * constructor, which only bind calls.
 */
public final class ViewPromoBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; bind casts the root to ConstraintLayout, so a layout
   * with any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnDepositAccount;

  /**
   * Same object as the root, because bind takes it from a cast of rootView rather than from an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Nested binding for the included toolbar progress layout, so its children are reached through
   * that binding's fields rather than through a plain View.
   */
  @NonNull
  public final LayoutToolbarProgressBinding toolbarProgressLayout;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AdvancedWebView webView;

  private ViewPromoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnDepositAccount, @NonNull ConstraintLayout clContainer,
      @NonNull ImageView ivBack, @NonNull ImageView ivRight, @NonNull Toolbar toolbar,
      @NonNull LayoutToolbarProgressBinding toolbarProgressLayout,
      @NonNull AppCompatTextView tvTitle, @NonNull AdvancedWebView webView) {
    this.rootView = rootView;
    this.btnDepositAccount = btnDepositAccount;
    this.clContainer = clContainer;
    this.ivBack = ivBack;
    this.ivRight = ivRight;
    this.toolbar = toolbar;
    this.toolbarProgressLayout = toolbarProgressLayout;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPromoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because true would make inflate return the parent instead
    // of the layout's root, and bind would then search the wrong view. parent still supplies
    // layout params, and the view is attached by hand below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPromoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it at the first missing view, and later
    // lookups never run. Example: if ivRight is absent, btnDepositAccount and ivBack are found,
    // and the break leaves id as R.id.ivRight.
    missingId: {
      id = R.id.btnDepositAccount;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // and returns null when nothing matches.
      AppCompatButton btnDepositAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDepositAccount == null) {
        break missingId;
      }

      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarProgressLayout;
      View toolbarProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgressLayout == null) {
        break missingId;
      }
      // Delegates to the nested binding's bind, which checks that layout's own children and may
      // throw with one of its own ids instead.
      LayoutToolbarProgressBinding binding_toolbarProgressLayout = LayoutToolbarProgressBinding.bind(toolbarProgressLayout);

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      AdvancedWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ViewPromoBinding((ConstraintLayout) rootView, btnDepositAccount, clContainer,
          ivBack, ivRight, toolbar, binding_toolbarProgressLayout, tvTitle, webView);
    }
    // getResourceName returns the full package:id/entry form, so for the ivRight case the message
    // ends in <package>:id/ivRight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
