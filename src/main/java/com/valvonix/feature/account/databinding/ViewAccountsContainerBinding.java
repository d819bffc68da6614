/*
 * Wraps the accounts container layout so callers reach its views through typed fields instead of
 * repeated id lookups. A caller either inflates the layout through one of the inflate overloads,
 * which hand the new root to bind, or calls bind directly on a view that is already inflated. bind
 * resolves every field once, including two nested bindings for included sections, and the
 * constructor only stores the results. If any required view is absent, no binding is returned and
 * bind throws instead.
 */
package com.valvonix.feature.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.valvonix.feature.account.R;
import com.valvonix.feature.common.databinding.ClVerificationBannerBinding;
import com.valvonix.ui.views.NonSwipeableViewPager;
import com.google.android.material.tabs.TabLayout;

import me.relex.circleindicator.CircleIndicator;

/**
 * Every field is final and set once by bind, so views added to or removed from the hierarchy
 * afterwards are not reflected here.
 */
public final class ViewAccountsContainerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CircleIndicator accountsIndicator;

  @NonNull
  public final AppCompatTextView appCompatTextView;

  @NonNull
  public final AppCompatButton btnOpenAccount;

  @NonNull
  public final AppCompatButton btnReload;

  /**
   * Holds a separate binding for an included section rather than a raw view, so the banner's inner
   * views are reached through that binding's own fields.
   */
  @NonNull
  public final ClVerificationBannerBinding clVerificationLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llActionsContainer;

  @NonNull
  public final FrameLayout mainLayout;

  /**
   * pagerAccounts is a plain ViewPager while viewPager further down is a NonSwipeableViewPager;
   * they are separate views looked up by separate ids.
   */
  @NonNull
  public final ViewPager pagerAccounts;

  /**
   * Same kind of nested binding as clVerificationLayout, so the shimmer view inside is reached as
   * skeletonLayout.skeletonLayout.
   */
  @NonNull
  public final ViewAccountsContainerSkeletonBinding skeletonLayout;

  @NonNull
  public final NestedScrollView svContainerAC;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvMakeDeposit;

  @NonNull
  public final AppCompatTextView tvNoAccounts;

  @NonNull
  public final AppCompatTextView tvServerUnavailable;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTransfer;

  @NonNull
  public final AppCompatTextView tvWithdrawal;

  @NonNull
  public final AppCompatTextView verifyNow;

  @NonNull
  public final NonSwipeableViewPager viewPager;

  @NonNull
  public final ImageView withdrawalClose;

  @NonNull
  public final ConstraintLayout withdrawalContainer;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null; the constructor itself checks nothing.
   */
  private ViewAccountsContainerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CircleIndicator accountsIndicator, @NonNull AppCompatTextView appCompatTextView,
      @NonNull AppCompatButton btnOpenAccount, @NonNull AppCompatButton btnReload,
      @NonNull ClVerificationBannerBinding clVerificationLayout, @NonNull ImageView imageView,
      @NonNull ImageView ivBack, @NonNull LinearLayout llActionsContainer,
      @NonNull FrameLayout mainLayout, @NonNull ViewPager pagerAccounts,
      @NonNull ViewAccountsContainerSkeletonBinding skeletonLayout,
      @NonNull NestedScrollView svContainerAC, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TabLayout tabLayout, @NonNull AppCompatTextView tvMakeDeposit,
      @NonNull AppCompatTextView tvNoAccounts, @NonNull AppCompatTextView tvServerUnavailable,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTransfer,
      @NonNull AppCompatTextView tvWithdrawal, @NonNull AppCompatTextView verifyNow,
      @NonNull NonSwipeableViewPager viewPager, @NonNull ImageView withdrawalClose,
      @NonNull ConstraintLayout withdrawalContainer) {
    this.rootView = rootView;
    this.accountsIndicator = accountsIndicator;
    this.appCompatTextView = appCompatTextView;
    this.btnOpenAccount = btnOpenAccount;
    this.btnReload = btnReload;
    this.clVerificationLayout = clVerificationLayout;
    this.imageView = imageView;
    this.ivBack = ivBack;
    this.llActionsContainer = llActionsContainer;
    this.mainLayout = mainLayout;
    this.pagerAccounts = pagerAccounts;
    this.skeletonLayout = skeletonLayout;
    this.svContainerAC = svContainerAC;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
    this.tvMakeDeposit = tvMakeDeposit;
    this.tvNoAccounts = tvNoAccounts;
    this.tvServerUnavailable = tvServerUnavailable;
    this.tvTitle = tvTitle;
    this.tvTransfer = tvTransfer;
    this.tvWithdrawal = tvWithdrawal;
    this.verifyNow = verifyNow;
    this.viewPager = viewPager;
    this.withdrawalClose = withdrawalClose;
    this.withdrawalContainer = withdrawalContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccountsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to be resolved against and the
    // view is returned unattached, so the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAccountsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout params for the root; attach is
    // always false here, so the returned view is the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.view_accounts_container, parent, false);
    // A true attachToParent needs a non-null parent despite the annotation, because addView is
    // then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the root is already added to the parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ViewAccountsContainerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup that finds nothing jumps past the return to the throw at the end, with id still
    // holding the id that failed. Lookups run in field order, so only the first missing view is
    // reported: if both btnReload and tvTitle are absent, the message names btnReload.
    missingId: {
      id = R.id.accountsIndicator;
      // findChildViewById searches the views below rootView and yields null when nothing matches;
      // the result is assigned to the declared type, so a view of another class under this id
      // throws a ClassCastException.
      CircleIndicator accountsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (accountsIndicator == null) {
        break missingId;
      }

      id = R.id.appCompatTextView;
      AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.btnOpenAccount;
      AppCompatButton btnOpenAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenAccount == null) {
        break missingId;
      }

      id = R.id.btnReload;
      AppCompatButton btnReload = ViewBindings.findChildViewById(rootView, id);
      if (btnReload == null) {
        break missingId;
      }

      id = R.id.clVerificationLayout;
      // Fetched as a plain View because it is the root of an included section; its own binding is
      // built from it just below.
      View clVerificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (clVerificationLayout == null) {
        break missingId;
      }
      // The nested bind checks the banner's own views and can throw by itself, so a failure can
      // come from either level.
      ClVerificationBannerBinding binding_clVerificationLayout = ClVerificationBannerBinding.bind(clVerificationLayout);

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llActionsContainer;
      LinearLayout llActionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llActionsContainer == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      FrameLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.pagerAccounts;
      ViewPager pagerAccounts = ViewBindings.findChildViewById(rootView, id);
      if (pagerAccounts == null) {
        break missingId;
      }

      id = R.id.skeletonLayout;
      View skeletonLayout = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLayout == null) {
        break missingId;
      }
      // The nested lookup uses the same R.id.skeletonLayout, but because it searches only below
      // the view it is given, it finds the inner ShimmerFrameLayout rather than this included
      // root.
      ViewAccountsContainerSkeletonBinding binding_skeletonLayout = ViewAccountsContainerSkeletonBinding.bind(skeletonLayout);

      id = R.id.svContainerAC;
      NestedScrollView svContainerAC = ViewBindings.findChildViewById(rootView, id);
      if (svContainerAC == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvMakeDeposit;
      AppCompatTextView tvMakeDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeDeposit == null) {
        break missingId;
      }

      id = R.id.tvNoAccounts;
      AppCompatTextView tvNoAccounts = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAccounts == null) {
        break missingId;
      }

      id = R.id.tvServerUnavailable;
      AppCompatTextView tvServerUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (tvServerUnavailable == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTransfer;
      AppCompatTextView tvTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvTransfer == null) {
        break missingId;
      }

      id = R.id.tvWithdrawal;
      AppCompatTextView tvWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawal == null) {
        break missingId;
      }

      id = R.id.verifyNow;
      AppCompatTextView verifyNow = ViewBindings.findChildViewById(rootView, id);
      if (verifyNow == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.withdrawalClose;
      ImageView withdrawalClose = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalClose == null) {
        break missingId;
      }

      id = R.id.withdrawalContainer;
      ConstraintLayout withdrawalContainer = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalContainer == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds; a root that is not a CoordinatorLayout
      // throws ClassCastException here.
      return new ViewAccountsContainerBinding((CoordinatorLayout) rootView, accountsIndicator,
          appCompatTextView, btnOpenAccount, btnReload, binding_clVerificationLayout, imageView,
          ivBack, llActionsContainer, mainLayout, pagerAccounts, binding_skeletonLayout,
          svContainerAC, swipeRefreshLayout, tabLayout, tvMakeDeposit, tvNoAccounts,
          tvServerUnavailable, tvTitle, tvTransfer, tvWithdrawal, verifyNow, viewPager,
          withdrawalClose, withdrawalContainer);
    }
    // Reached only through a break; the numeric id is turned into its full package:type/entry
    // resource name so the message identifies which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
