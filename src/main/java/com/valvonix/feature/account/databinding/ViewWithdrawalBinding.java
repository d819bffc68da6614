/*
 * Binds R.layout.view_withdrawal, which consists of a web view, two included toolbar layouts and
 * the root container. The inflate overloads inflate the layout and pass the root to bind. bind
 * casts the root and looks up the toolbar, the progress toolbar and the web view in that order. It
 * wraps the two included layouts in their own bindings and throws on the first missing view.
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

public final class ViewWithdrawalBinding implements ViewBinding {
  /**
   * Holds the same object as clContainer, because bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Taken from the root itself, not found as a child, so it is always identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * A nested binding for the included gray toolbar. Its children are reached through this field.
   */
  @NonNull
  public final LayoutToolbarGrayBinding toolbar;

  /**
   * A separate nested binding for the included progress toolbar, bound from its own ID.
   */
  @NonNull
  public final LayoutToolbarProgressBinding toolbarProgressLayout;

  @NonNull
  public final AdvancedWebView webView;

  private ViewWithdrawalBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. When attachToParent is true, parent must be non-null
    // for the addView call below.
    View root = inflater.inflate(R.layout.view_withdrawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWithdrawalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    ConstraintLayout clContainer = (ConstraintLayout) rootView;

    // clContainer was cast from the root before any lookup. A root of another type therefore fails
    // with a ClassCastException before any missing-view check.
    int id;
    // id is assigned before each lookup. On a null result, the break leaves it naming the view
    // that was not found, and the error after the block reports that ID.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The gray toolbar binding is created as soon as its root is found, before the remaining
      // lookups run.
      LayoutToolbarGrayBinding binding_toolbar = LayoutToolbarGrayBinding.bind(toolbar);

      id = R.id.toolbarProgressLayout;
      View toolbarProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgressLayout == null) {
        break missingId;
      }
      LayoutToolbarProgressBinding binding_toolbarProgressLayout = LayoutToolbarProgressBinding.bind(toolbarProgressLayout);

      id = R.id.webView;
      // A view with this ID whose class is not AdvancedWebView causes a ClassCastException at this
      // assignment.
      AdvancedWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The root is passed as both the root and
      // clContainer.
      return new ViewWithdrawalBinding((ConstraintLayout) rootView, clContainer, binding_toolbar,
          binding_toolbarProgressLayout, webView);
    }
    // Converts the failing numeric ID into its full resource name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
