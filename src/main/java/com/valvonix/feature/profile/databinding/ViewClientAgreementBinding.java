/*
 * Wraps the client agreement screen. It binds a send button, a checkbox, a NestedScrollView, a
 * WebView and a toolbar that is exposed as its own LayoutToolbarGrayBinding rather than as a plain
 * view. The inflate overloads build the layout and pass its root to bind. bind resolves children
 * in a fixed order, wraps the toolbar child with its own binding, and returns the combined object.
 * If any id is absent, it throws naming the first missing one.
 */
package com.valvonix.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.feature.common.databinding.LayoutToolbarGrayBinding;
import com.valvonix.feature.profile.R;

public final class ViewClientAgreementBinding implements ViewBinding {
  /**
   * Screen root. bind casts the given view to ConstraintLayout, so the layout must use that root
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSend;

  @NonNull
  public final AppCompatCheckBox checkClientAgreement;

  @NonNull
  public final NestedScrollView scrollAgreement;

  /**
   * A nested binding rather than a raw view, so the toolbar's own children are reached through
   * this object.
   */
  @NonNull
  public final LayoutToolbarGrayBinding toolbarLayout;

  @NonNull
  public final WebView webView;

  private ViewClientAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSend, @NonNull AppCompatCheckBox checkClientAgreement,
      @NonNull NestedScrollView scrollAgreement, @NonNull LayoutToolbarGrayBinding toolbarLayout,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.checkClientAgreement = checkClientAgreement;
    this.scrollAgreement = scrollAgreement;
    this.toolbarLayout = toolbarLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClientAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the screen is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewClientAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, since attach is false. The explicit addView
    // below does the attaching when requested.
    View root = inflater.inflate(R.layout.view_client_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClientAgreementBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Order of checks: button, checkbox, scroll view, toolbar, WebView. The first absent one is
      // the one reported.
      id = R.id.btnSend;
      AppCompatButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.checkClientAgreement;
      AppCompatCheckBox checkClientAgreement = ViewBindings.findChildViewById(rootView, id);
      if (checkClientAgreement == null) {
        break missingId;
      }

      id = R.id.scrollAgreement;
      NestedScrollView scrollAgreement = ViewBindings.findChildViewById(rootView, id);
      if (scrollAgreement == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar is wrapped only after its null check has passed. The raw View is dropped, and
      // only the wrapping binding is stored.
      LayoutToolbarGrayBinding binding_toolbarLayout = LayoutToolbarGrayBinding.bind(toolbarLayout);

      id = R.id.webView;
      // The WebView is checked last, so the toolbar has already been wrapped even when this lookup
      // fails and the method throws.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ViewClientAgreementBinding((ConstraintLayout) rootView, btnSend,
          checkClientAgreement, scrollAgreement, binding_toolbarLayout, webView);
    }
    // Only a break reaches this point. id holds the failed child, which getResourceName names in
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
