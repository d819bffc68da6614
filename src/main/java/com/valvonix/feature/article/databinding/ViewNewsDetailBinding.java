/*
 * Binds the news detail layout: a FrameLayout root holding an app bar with a collapsing toolbar,
 * title, date and subtitle text views, an AdvancedWebView, and two buttons inside a LinearLayout.
 * The inflate overloads produce the tree and hand it to bind. bind fetches the eleven required
 * children in field order and stops at the first absent one, throwing an exception that carries
 * its resource name. The resulting object only keeps those references and holds no other state.
 */
package com.valvonix.feature.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.feature.article.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import im.delight.android.webview.AdvancedWebView;

public final class ViewNewsDetailBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. bind casts the view it receives to FrameLayout, so the
   * layout's root must be that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatButton btnDepositAccount;

  @NonNull
  public final AppCompatButton btnOpenAccount;

  /**
   * Typed as LinearLayout, so the view under this id must be a LinearLayout or a subclass; any
   * other class fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final LinearLayout clButtons;

  @NonNull
  public final CoordinatorLayout clLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingTL;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  /**
   * Its class comes from the im.delight AdvancedWebView library, and the layout must declare that
   * class under this id, or the assignment in bind fails.
   */
  @NonNull
  public final AdvancedWebView webView;

  private ViewNewsDetailBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull AppCompatButton btnDepositAccount, @NonNull AppCompatButton btnOpenAccount,
      @NonNull LinearLayout clButtons, @NonNull CoordinatorLayout clLayout,
      @NonNull CollapsingToolbarLayout collapsingTL, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvSubTitle, @NonNull AdvancedWebView webView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnDepositAccount = btnDepositAccount;
    this.btnOpenAccount = btnOpenAccount;
    this.clButtons = clButtons;
    this.clLayout = clLayout;
    this.collapsingTL = collapsingTL;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvDate = tvDate;
    this.tvSubTitle = tvSubTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate keeps attachToParent false so that it returns the inflated root instead of the
    // parent. Passing the parent still lets the root resolve its layout parameters.
    View root = inflater.inflate(R.layout.view_news_detail, parent, false);
    // Attaching by hand after inflation needs a non-null parent; a true flag with a null parent
    // throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewsDetailBinding bind(@NonNull View rootView) {
    // After any break, id holds the id of the lookup that failed. The order below decides which id
    // is reported when several views are absent: if tvDate and webView are both missing, the
    // message names tvDate.
    int id;
    missingId: {
      id = R.id.appBar;
      // ViewBindings.findChildViewById searches the children of rootView and returns null when no
      // match exists, which is what each check below tests.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnDepositAccount;
      AppCompatButton btnDepositAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDepositAccount == null) {
        break missingId;
      }

      id = R.id.btnOpenAccount;
      AppCompatButton btnOpenAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenAccount == null) {
        break missingId;
      }

      id = R.id.clButtons;
      LinearLayout clButtons = ViewBindings.findChildViewById(rootView, id);
      if (clButtons == null) {
        break missingId;
      }

      id = R.id.clLayout;
      CoordinatorLayout clLayout = ViewBindings.findChildViewById(rootView, id);
      if (clLayout == null) {
        break missingId;
      }

      id = R.id.collapsingTL;
      CollapsingToolbarLayout collapsingTL = ViewBindings.findChildViewById(rootView, id);
      if (collapsingTL == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      AdvancedWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point, so the private constructor never receives null.
      // The cast assumes the layout's root is a FrameLayout.
      return new ViewNewsDetailBinding((FrameLayout) rootView, appBar, btnDepositAccount,
          btnOpenAccount, clButtons, clLayout, collapsingTL, toolbar, toolbarTitle, tvDate,
          tvSubTitle, webView);
    }
    // getResourceName returns a name such as package:id/webView. The exception is a
    // NullPointerException, so callers cannot tell it apart from other null failures by type
    // alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
