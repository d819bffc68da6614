/*
 * Binds the view_analytics_detail layout: a root FrameLayout containing a coordinator layout with
 * an app bar, collapsing toolbar, toolbar and title, date and subtitle text views, an
 * AdvancedWebView, a LinearLayout holding two buttons, and an included skeleton layout. inflate
 * inflates the layout and passes its root to bind, which resolves twelve IDs in a fixed order and
 * builds the binding only when every one is found. The included skeleton is found as a plain view
 * and wrapped by ViewNewsDetailSkeletonBinding, so its inner views are reached through the
 * newsDetailSkeleton field.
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

public final class ViewAnalyticsDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatButton btnDepositAccount;

  @NonNull
  public final AppCompatButton btnOpenAccount;

  /**
   * Held as a LinearLayout; the lookup result is cast to that class, so the layout must declare
   * this ID on a LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout clButtons;

  @NonNull
  public final CoordinatorLayout clLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingTL;

  /**
   * A nested binding rather than a view, built from the view found under R.id.newsDetailSkeleton.
   */
  @NonNull
  public final ViewNewsDetailSkeletonBinding newsDetailSkeleton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  /**
   * Typed as AdvancedWebView, so the layout must use that class for this ID or the lookup's cast
   * fails.
   */
  @NonNull
  public final AdvancedWebView webView;

  private ViewAnalyticsDetailBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull AppCompatButton btnDepositAccount, @NonNull AppCompatButton btnOpenAccount,
      @NonNull LinearLayout clButtons, @NonNull CoordinatorLayout clLayout,
      @NonNull CollapsingToolbarLayout collapsingTL,
      @NonNull ViewNewsDetailSkeletonBinding newsDetailSkeleton, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvSubTitle, @NonNull AdvancedWebView webView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnDepositAccount = btnDepositAccount;
    this.btnOpenAccount = btnOpenAccount;
    this.clButtons = clButtons;
    this.clLayout = clLayout;
    this.collapsingTL = collapsingTL;
    this.newsDetailSkeleton = newsDetailSkeleton;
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
  public static ViewAnalyticsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAnalyticsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets parent provide layout parameters without adding the view;
    // attachToParent true then calls addView on parent, which must be non-null.
    View root = inflater.inflate(R.layout.view_analytics_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAnalyticsDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves the first absent view's ID; if clButtons is
    // missing, clLayout and every later lookup are skipped and the message names clButtons.
    missingId: {
      id = R.id.appBar;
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

      id = R.id.newsDetailSkeleton;
      // The include is fetched as a plain View because the skeleton's own binding class resolves
      // its contents.
      View newsDetailSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (newsDetailSkeleton == null) {
        break missingId;
      }
      // This nested bind runs before toolbar is looked up, so anything it throws leaves this
      // method at once and the remaining five IDs go unchecked.
      ViewNewsDetailSkeletonBinding binding_newsDetailSkeleton = ViewNewsDetailSkeletonBinding.bind(newsDetailSkeleton);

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

      // The root must be a FrameLayout, matching getRoot's return type; the nested skeleton
      // binding is stored in place of the raw include view.
      return new ViewAnalyticsDetailBinding((FrameLayout) rootView, appBar, btnDepositAccount,
          btnOpenAccount, clButtons, clLayout, collapsingTL, binding_newsDetailSkeleton, toolbar,
          toolbarTitle, tvDate, tvSubTitle, webView);
    }
    // getResourceName gives the package:type/entry form of the failing ID, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
