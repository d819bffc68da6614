/*
 * Turns the view_home layout into an object that holds its views by type. inflate builds the view
 * tree from R.layout.view_home and passes its root to bind. bind looks up each required child by
 * id and hands them all to the private constructor, which stores them in public final fields so
 * callers read fields instead of searching the tree again. bind reaches the constructor only after
 * every lookup has returned a view; otherwise it throws a NullPointerException naming the first
 * absent id. The root must be a CoordinatorLayout, and the stateQuotes child is kept as its own
 * LayoutStateBinding rather than as a bare view.
 */
package com.valvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.R;
import com.valvonix.feature.common.databinding.LayoutStateBinding;
import com.facebook.shimmer.ShimmerFrameLayout;

import me.relex.circleindicator.CircleIndicator2;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * A caller therefore never sees a half-filled binding: either every field points at a view found
 * under the same root, or no object is created at all.
 */
public final class ViewHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which is the single member ViewBinding requires. It
   * is the same object passed to bind, after the cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton btnCreateAccount;

  @NonNull
  public final AppCompatTextView btnLogin;

  @NonNull
  public final AppCompatTextView btnLogout;

  @NonNull
  public final CardView cardGoldState;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ConstraintLayout clPairs;

  @NonNull
  public final ConstraintLayout clServerError;

  @NonNull
  public final ConstraintLayout clViewHome;

  /**
   * A ComposeView is an ordinary View that hosts Compose content. It shows nothing until a caller
   * gives it content through setContent, so finding it here only wires up the host view.
   */
  @NonNull
  public final ComposeView cvAccounts;

  @NonNull
  public final ComposeView cvGoldStatus;

  @NonNull
  public final ComposeView cvPromoBanner;

  @NonNull
  public final ComposeView cvStories;

  @NonNull
  public final ComposeView cvVerification;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility applies that visibility
   * to every view it references in the layout. Code that shows or hides those views one at a time
   * can be overridden the next time the group's visibility changes.
   */
  @NonNull
  public final Group groupAnother;

  @NonNull
  public final AppCompatImageButton ibAccount;

  @NonNull
  public final CircleIndicator2 indicator;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivReload;

  @NonNull
  public final ImageView ivtvNameUser;

  @NonNull
  public final LinearLayout llHeaders;

  @NonNull
  public final LinearLayoutCompat llNameUser;

  @NonNull
  public final LinearLayoutCompat llRRoot;

  @NonNull
  public final View nameUserSeparate;

  @NonNull
  public final RecyclerView rvAnalytics;

  @NonNull
  public final RecyclerView rvInfo;

  @NonNull
  public final RecyclerView rvNews;

  @NonNull
  public final RecyclerView rvPairs;

  @NonNull
  public final View sNameUserSeparate;

  @NonNull
  public final LinearLayout sclPairs;

  @NonNull
  public final ConstraintLayout sclViewHome;

  @NonNull
  public final ComposeView scvAccounts;

  @NonNull
  public final ComposeView scvPromoBanner;

  @NonNull
  public final ComposeView scvStories;

  @NonNull
  public final ComposeView scvVerification;

  /**
   * ShimmerFrameLayout animates a shimmer over whatever children it holds. The binding only
   * exposes it, so starting or stopping that animation is left to whoever owns this binding.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayoutViewH;

  @NonNull
  public final AppCompatImageButton sibAccount;

  @NonNull
  public final FrameLayout skeletonLayoutH;

  @NonNull
  public final LinearLayoutCompat sllNameUser;

  @NonNull
  public final LinearLayout srvAnalytics;

  @NonNull
  public final LinearLayout srvInfo;

  @NonNull
  public final FrameLayout srvNews;

  /**
   * Unlike the other fields, this holds a nested binding for the view found under the stateQuotes
   * id, not the view itself. Callers reach that child layout's views through stateQuotes' own
   * fields, and its root view through stateQuotes.getRoot().
   */
  @NonNull
  public final LayoutStateBinding stateQuotes;

  @NonNull
  public final AppCompatTextView stvAccounts;

  @NonNull
  public final AppCompatTextView stvAllAnalytics;

  @NonNull
  public final AppCompatTextView stvAllInfo;

  @NonNull
  public final AppCompatTextView stvAllNews;

  @NonNull
  public final AppCompatTextView stvAllQuotes;

  @NonNull
  public final AppCompatTextView stvAnalytics;

  @NonNull
  public final AppCompatTextView stvInfo;

  @NonNull
  public final AppCompatTextView stvNews;

  @NonNull
  public final AppCompatTextView stvQuotes;

  /**
   * The NestedScrollView and the SwipeRefreshLayout below are both found anywhere under the root.
   * The binding does not record which one contains the other; that nesting comes from the layout
   * file alone.
   */
  @NonNull
  public final NestedScrollView svContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tvAccounts;

  @NonNull
  public final AppCompatTextView tvAllAnalytics;

  @NonNull
  public final AppCompatTextView tvAllInfo;

  @NonNull
  public final AppCompatTextView tvAllNews;

  @NonNull
  public final AppCompatTextView tvAllQuotes;

  @NonNull
  public final AppCompatTextView tvAnalytics;

  @NonNull
  public final AppCompatTextView tvAsk;

  @NonNull
  public final AppCompatTextView tvBid;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvInstrument;

  @NonNull
  public final AppCompatTextView tvNameUser;

  @NonNull
  public final AppCompatTextView tvNews;

  @NonNull
  public final AppCompatTextView tvQuotes;

  @NonNull
  public final AppCompatTextView tvReload;

  @NonNull
  public final AppCompatTextView tvSpread;

  private ViewHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull AppCompatButton btnCreateAccount,
      @NonNull AppCompatTextView btnLogin, @NonNull AppCompatTextView btnLogout,
      @NonNull CardView cardGoldState, @NonNull ConstraintLayout clHeader,
      @NonNull ConstraintLayout clInfo, @NonNull ConstraintLayout clPairs,
      @NonNull ConstraintLayout clServerError, @NonNull ConstraintLayout clViewHome,
      @NonNull ComposeView cvAccounts, @NonNull ComposeView cvGoldStatus,
      @NonNull ComposeView cvPromoBanner, @NonNull ComposeView cvStories,
      @NonNull ComposeView cvVerification, @NonNull Group groupAnother,
      @NonNull AppCompatImageButton ibAccount, @NonNull CircleIndicator2 indicator,
      @NonNull ImageView ivLogo, @NonNull ImageView ivReload, @NonNull ImageView ivtvNameUser,
      @NonNull LinearLayout llHeaders, @NonNull LinearLayoutCompat llNameUser,
      @NonNull LinearLayoutCompat llRRoot, @NonNull View nameUserSeparate,
      @NonNull RecyclerView rvAnalytics, @NonNull RecyclerView rvInfo, @NonNull RecyclerView rvNews,
      @NonNull RecyclerView rvPairs, @NonNull View sNameUserSeparate,
      @NonNull LinearLayout sclPairs, @NonNull ConstraintLayout sclViewHome,
      @NonNull ComposeView scvAccounts, @NonNull ComposeView scvPromoBanner,
      @NonNull ComposeView scvStories, @NonNull ComposeView scvVerification,
      @NonNull ShimmerFrameLayout shimmerFrameLayoutViewH, @NonNull AppCompatImageButton sibAccount,
      @NonNull FrameLayout skeletonLayoutH, @NonNull LinearLayoutCompat sllNameUser,
      @NonNull LinearLayout srvAnalytics, @NonNull LinearLayout srvInfo,
      @NonNull FrameLayout srvNews, @NonNull LayoutStateBinding stateQuotes,
      @NonNull AppCompatTextView stvAccounts, @NonNull AppCompatTextView stvAllAnalytics,
      @NonNull AppCompatTextView stvAllInfo, @NonNull AppCompatTextView stvAllNews,
      @NonNull AppCompatTextView stvAllQuotes, @NonNull AppCompatTextView stvAnalytics,
      @NonNull AppCompatTextView stvInfo, @NonNull AppCompatTextView stvNews,
      @NonNull AppCompatTextView stvQuotes, @NonNull NestedScrollView svContainer,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull AppCompatTextView tv1,
      @NonNull AppCompatTextView tvAccounts, @NonNull AppCompatTextView tvAllAnalytics,
      @NonNull AppCompatTextView tvAllInfo, @NonNull AppCompatTextView tvAllNews,
      @NonNull AppCompatTextView tvAllQuotes, @NonNull AppCompatTextView tvAnalytics,
      @NonNull AppCompatTextView tvAsk, @NonNull AppCompatTextView tvBid,
      @NonNull AppCompatTextView tvInfo, @NonNull AppCompatTextView tvInstrument,
      @NonNull AppCompatTextView tvNameUser, @NonNull AppCompatTextView tvNews,
      @NonNull AppCompatTextView tvQuotes, @NonNull AppCompatTextView tvReload,
      @NonNull AppCompatTextView tvSpread) {
    // The root is stored first, and every later field is a descendant found under this same root.
    // All fields therefore belong to one inflated tree and stay valid for exactly as long as that
    // tree is in use.
    this.rootView = rootView;
    this.btnCreateAccount = btnCreateAccount;
    this.btnLogin = btnLogin;
    this.btnLogout = btnLogout;
    this.cardGoldState = cardGoldState;
    this.clHeader = clHeader;
    this.clInfo = clInfo;
    this.clPairs = clPairs;
    this.clServerError = clServerError;
    this.clViewHome = clViewHome;
    this.cvAccounts = cvAccounts;
    this.cvGoldStatus = cvGoldStatus;
    this.cvPromoBanner = cvPromoBanner;
    this.cvStories = cvStories;
    this.cvVerification = cvVerification;
    this.groupAnother = groupAnother;
    this.ibAccount = ibAccount;
    this.indicator = indicator;
    this.ivLogo = ivLogo;
    this.ivReload = ivReload;
    this.ivtvNameUser = ivtvNameUser;
    this.llHeaders = llHeaders;
    this.llNameUser = llNameUser;
    this.llRRoot = llRRoot;
    this.nameUserSeparate = nameUserSeparate;
    this.rvAnalytics = rvAnalytics;
    this.rvInfo = rvInfo;
    this.rvNews = rvNews;
    this.rvPairs = rvPairs;
    this.sNameUserSeparate = sNameUserSeparate;
    this.sclPairs = sclPairs;
    this.sclViewHome = sclViewHome;
    this.scvAccounts = scvAccounts;
    this.scvPromoBanner = scvPromoBanner;
    this.scvStories = scvStories;
    this.scvVerification = scvVerification;
    this.shimmerFrameLayoutViewH = shimmerFrameLayoutViewH;
    this.sibAccount = sibAccount;
    this.skeletonLayoutH = skeletonLayoutH;
    this.sllNameUser = sllNameUser;
    this.srvAnalytics = srvAnalytics;
    this.srvInfo = srvInfo;
    this.srvNews = srvNews;
    this.stateQuotes = stateQuotes;
    this.stvAccounts = stvAccounts;
    this.stvAllAnalytics = stvAllAnalytics;
    this.stvAllInfo = stvAllInfo;
    this.stvAllNews = stvAllNews;
    this.stvAllQuotes = stvAllQuotes;
    this.stvAnalytics = stvAnalytics;
    this.stvInfo = stvInfo;
    this.stvNews = stvNews;
    this.stvQuotes = stvQuotes;
    this.svContainer = svContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tv1 = tv1;
    this.tvAccounts = tvAccounts;
    this.tvAllAnalytics = tvAllAnalytics;
    this.tvAllInfo = tvAllInfo;
    this.tvAllNews = tvAllNews;
    this.tvAllQuotes = tvAllQuotes;
    this.tvAnalytics = tvAnalytics;
    this.tvAsk = tvAsk;
    this.tvBid = tvBid;
    this.tvInfo = tvInfo;
    this.tvInstrument = tvInstrument;
    this.tvNameUser = tvNameUser;
    this.tvNews = tvNews;
    this.tvQuotes = tvQuotes;
    this.tvReload = tvReload;
    this.tvSpread = tvSpread;
  }

  /**
   * Satisfies ViewBinding and narrows the return type to CoordinatorLayout. Callers can use it as
   * that type without a cast, for example to pass it to setContentView or return it as a
   * fragment's view.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a tree that has no parent yet. It inflates without a parent and without
   * attaching, so layout params that would come from a parent are not applied to the root.
   */
  @NonNull
  public static ViewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent the inflater can build the root's layout params from that parent even
   * when nothing is attached. When attachToParent is true, parent must be non-null, because it is
   * called directly to add the view.
   */
  @NonNull
  public static ViewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, even when the caller asks for attaching. LayoutInflater
    // returns the parent instead of the inflated root when it attaches for you. Passing false
    // keeps the return value as the layout's own root, which bind needs as its starting point.
    View root = inflater.inflate(R.layout.view_home, parent, false);
    // Attaching is done by hand after inflation, so the view is added to parent as its last child.
    // The binding is still built from the inflated root, not from the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is the single place where lookups happen, so inflate and direct callers of bind fail in
    // the same way when an id is absent.
    return bind(root);
  }

  /**
   * Accepts a view that was already inflated from view_home elsewhere, for example a fragment's
   * view or an included layout. It does not inflate anything. It throws if any required id is
   * absent, and the cast near the end throws ClassCastException if the root is not a
   * CoordinatorLayout.
   */
  @NonNull
  public static ViewHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block replaces one throw per view. Any failed lookup breaks out to the single
    // error path after the block, while the success path returns from inside it. Code after the
    // block therefore runs only on failure, and at that point id still holds the id that was not
    // found.
    missingId: {
      // The assignment to id must come before each lookup; the error message after the block is
      // built from whatever id was set last. A new lookup added without updating id would report
      // the previous view's name instead.
      id = R.id.btnCreateAccount;
      // findChildViewById searches the root's descendants and returns null when none has this id.
      // The result is cast to the declared local type. If a view with this id exists but has
      // another class, the assignment throws ClassCastException rather than breaking out.
      AppCompatButton btnCreateAccount = ViewBindings.findChildViewById(rootView, id);
      // The lookups run in the same order as the fields. If several ids are missing, only the
      // first one in this order is reported, so after one is restored the next run may report a
      // different one.
      if (btnCreateAccount == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      AppCompatTextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      AppCompatTextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.cardGoldState;
      CardView cardGoldState = ViewBindings.findChildViewById(rootView, id);
      if (cardGoldState == null) {
        break missingId;
      }

      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.clInfo;
      ConstraintLayout clInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.clPairs;
      ConstraintLayout clPairs = ViewBindings.findChildViewById(rootView, id);
      if (clPairs == null) {
        break missingId;
      }

      id = R.id.clServerError;
      ConstraintLayout clServerError = ViewBindings.findChildViewById(rootView, id);
      if (clServerError == null) {
        break missingId;
      }

      id = R.id.clViewHome;
      ConstraintLayout clViewHome = ViewBindings.findChildViewById(rootView, id);
      if (clViewHome == null) {
        break missingId;
      }

      id = R.id.cvAccounts;
      ComposeView cvAccounts = ViewBindings.findChildViewById(rootView, id);
      if (cvAccounts == null) {
        break missingId;
      }

      id = R.id.cvGoldStatus;
      ComposeView cvGoldStatus = ViewBindings.findChildViewById(rootView, id);
      if (cvGoldStatus == null) {
        break missingId;
      }

      id = R.id.cvPromoBanner;
      ComposeView cvPromoBanner = ViewBindings.findChildViewById(rootView, id);
      if (cvPromoBanner == null) {
        break missingId;
      }

      id = R.id.cvStories;
      ComposeView cvStories = ViewBindings.findChildViewById(rootView, id);
      if (cvStories == null) {
        break missingId;
      }

      id = R.id.cvVerification;
      ComposeView cvVerification = ViewBindings.findChildViewById(rootView, id);
      if (cvVerification == null) {
        break missingId;
      }

      // A Group is itself a View with an id, so it is found like any other child, even though it
      // draws nothing.
      id = R.id.groupAnother;
      Group groupAnother = ViewBindings.findChildViewById(rootView, id);
      if (groupAnother == null) {
        break missingId;
      }

      id = R.id.ibAccount;
      AppCompatImageButton ibAccount = ViewBindings.findChildViewById(rootView, id);
      if (ibAccount == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator2 indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivReload;
      ImageView ivReload = ViewBindings.findChildViewById(rootView, id);
      if (ivReload == null) {
        break missingId;
      }

      id = R.id.ivtvNameUser;
      ImageView ivtvNameUser = ViewBindings.findChildViewById(rootView, id);
      if (ivtvNameUser == null) {
        break missingId;
      }

      id = R.id.llHeaders;
      LinearLayout llHeaders = ViewBindings.findChildViewById(rootView, id);
      if (llHeaders == null) {
        break missingId;
      }

      id = R.id.llNameUser;
      LinearLayoutCompat llNameUser = ViewBindings.findChildViewById(rootView, id);
      if (llNameUser == null) {
        break missingId;
      }

      id = R.id.llRRoot;
      LinearLayoutCompat llRRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRRoot == null) {
        break missingId;
      }

      id = R.id.nameUserSeparate;
      View nameUserSeparate = ViewBindings.findChildViewById(rootView, id);
      if (nameUserSeparate == null) {
        break missingId;
      }

      id = R.id.rvAnalytics;
      RecyclerView rvAnalytics = ViewBindings.findChildViewById(rootView, id);
      if (rvAnalytics == null) {
        break missingId;
      }

      id = R.id.rvInfo;
      RecyclerView rvInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvInfo == null) {
        break missingId;
      }

      id = R.id.rvNews;
      RecyclerView rvNews = ViewBindings.findChildViewById(rootView, id);
      if (rvNews == null) {
        break missingId;
      }

      id = R.id.rvPairs;
      RecyclerView rvPairs = ViewBindings.findChildViewById(rootView, id);
      if (rvPairs == null) {
        break missingId;
      }

      id = R.id.sNameUserSeparate;
      View sNameUserSeparate = ViewBindings.findChildViewById(rootView, id);
      if (sNameUserSeparate == null) {
        break missingId;
      }

      id = R.id.sclPairs;
      LinearLayout sclPairs = ViewBindings.findChildViewById(rootView, id);
      if (sclPairs == null) {
        break missingId;
      }

      id = R.id.sclViewHome;
      ConstraintLayout sclViewHome = ViewBindings.findChildViewById(rootView, id);
      if (sclViewHome == null) {
        break missingId;
      }

      id = R.id.scvAccounts;
      ComposeView scvAccounts = ViewBindings.findChildViewById(rootView, id);
      if (scvAccounts == null) {
        break missingId;
      }

      id = R.id.scvPromoBanner;
      ComposeView scvPromoBanner = ViewBindings.findChildViewById(rootView, id);
      if (scvPromoBanner == null) {
        break missingId;
      }

      id = R.id.scvStories;
      ComposeView scvStories = ViewBindings.findChildViewById(rootView, id);
      if (scvStories == null) {
        break missingId;
      }

      id = R.id.scvVerification;
      ComposeView scvVerification = ViewBindings.findChildViewById(rootView, id);
      if (scvVerification == null) {
        break missingId;
      }

      // Found by id like its siblings. It is not special-cased even though it may wrap other views
      // found elsewhere in this method: each view is looked up from the root, not from its parent.
      id = R.id.shimmerFrameLayoutViewH;
      ShimmerFrameLayout shimmerFrameLayoutViewH = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayoutViewH == null) {
        break missingId;
      }

      id = R.id.sibAccount;
      AppCompatImageButton sibAccount = ViewBindings.findChildViewById(rootView, id);
      if (sibAccount == null) {
        break missingId;
      }

      id = R.id.skeletonLayoutH;
      FrameLayout skeletonLayoutH = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLayoutH == null) {
        break missingId;
      }

      id = R.id.sllNameUser;
      LinearLayoutCompat sllNameUser = ViewBindings.findChildViewById(rootView, id);
      if (sllNameUser == null) {
        break missingId;
      }

      id = R.id.srvAnalytics;
      LinearLayout srvAnalytics = ViewBindings.findChildViewById(rootView, id);
      if (srvAnalytics == null) {
        break missingId;
      }

      id = R.id.srvInfo;
      LinearLayout srvInfo = ViewBindings.findChildViewById(rootView, id);
      if (srvInfo == null) {
        break missingId;
      }

      id = R.id.srvNews;
      FrameLayout srvNews = ViewBindings.findChildViewById(rootView, id);
      if (srvNews == null) {
        break missingId;
      }

      // Found as a plain View, because only its existence is checked here. Its concrete type is
      // left to the nested binding created next.
      id = R.id.stateQuotes;
      View stateQuotes = ViewBindings.findChildViewById(rootView, id);
      if (stateQuotes == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a real view. That
      // view serves as the root for the included layout's own lookups.
      LayoutStateBinding binding_stateQuotes = LayoutStateBinding.bind(stateQuotes);

      id = R.id.stvAccounts;
      AppCompatTextView stvAccounts = ViewBindings.findChildViewById(rootView, id);
      if (stvAccounts == null) {
        break missingId;
      }

      id = R.id.stvAllAnalytics;
      AppCompatTextView stvAllAnalytics = ViewBindings.findChildViewById(rootView, id);
      if (stvAllAnalytics == null) {
        break missingId;
      }

      id = R.id.stvAllInfo;
      AppCompatTextView stvAllInfo = ViewBindings.findChildViewById(rootView, id);
      if (stvAllInfo == null) {
        break missingId;
      }

      id = R.id.stvAllNews;
      AppCompatTextView stvAllNews = ViewBindings.findChildViewById(rootView, id);
      if (stvAllNews == null) {
        break missingId;
      }

      id = R.id.stvAllQuotes;
      AppCompatTextView stvAllQuotes = ViewBindings.findChildViewById(rootView, id);
      if (stvAllQuotes == null) {
        break missingId;
      }

      id = R.id.stvAnalytics;
      AppCompatTextView stvAnalytics = ViewBindings.findChildViewById(rootView, id);
      if (stvAnalytics == null) {
        break missingId;
      }

      id = R.id.stvInfo;
      AppCompatTextView stvInfo = ViewBindings.findChildViewById(rootView, id);
      if (stvInfo == null) {
        break missingId;
      }

      id = R.id.stvNews;
      AppCompatTextView stvNews = ViewBindings.findChildViewById(rootView, id);
      if (stvNews == null) {
        break missingId;
      }

      id = R.id.stvQuotes;
      AppCompatTextView stvQuotes = ViewBindings.findChildViewById(rootView, id);
      if (stvQuotes == null) {
        break missingId;
      }

      // Order still matters here: svContainer and swipeRefreshLayout are looked up only after
      // every earlier id succeeded, so a failure reported for an earlier id hides whether these
      // exist.
      id = R.id.svContainer;
      NestedScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv1;
      AppCompatTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvAccounts;
      AppCompatTextView tvAccounts = ViewBindings.findChildViewById(rootView, id);
      if (tvAccounts == null) {
        break missingId;
      }

      id = R.id.tvAllAnalytics;
      AppCompatTextView tvAllAnalytics = ViewBindings.findChildViewById(rootView, id);
      if (tvAllAnalytics == null) {
        break missingId;
      }

      id = R.id.tvAllInfo;
      AppCompatTextView tvAllInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAllInfo == null) {
        break missingId;
      }

      id = R.id.tvAllNews;
      AppCompatTextView tvAllNews = ViewBindings.findChildViewById(rootView, id);
      if (tvAllNews == null) {
        break missingId;
      }

      id = R.id.tvAllQuotes;
      AppCompatTextView tvAllQuotes = ViewBindings.findChildViewById(rootView, id);
      if (tvAllQuotes == null) {
        break missingId;
      }

      id = R.id.tvAnalytics;
      AppCompatTextView tvAnalytics = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalytics == null) {
        break missingId;
      }

      id = R.id.tvAsk;
      AppCompatTextView tvAsk = ViewBindings.findChildViewById(rootView, id);
      if (tvAsk == null) {
        break missingId;
      }

      id = R.id.tvBid;
      AppCompatTextView tvBid = ViewBindings.findChildViewById(rootView, id);
      if (tvBid == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvInstrument;
      AppCompatTextView tvInstrument = ViewBindings.findChildViewById(rootView, id);
      if (tvInstrument == null) {
        break missingId;
      }

      id = R.id.tvNameUser;
      AppCompatTextView tvNameUser = ViewBindings.findChildViewById(rootView, id);
      if (tvNameUser == null) {
        break missingId;
      }

      id = R.id.tvNews;
      AppCompatTextView tvNews = ViewBindings.findChildViewById(rootView, id);
      if (tvNews == null) {
        break missingId;
      }

      id = R.id.tvQuotes;
      AppCompatTextView tvQuotes = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotes == null) {
        break missingId;
      }

      id = R.id.tvReload;
      AppCompatTextView tvReload = ViewBindings.findChildViewById(rootView, id);
      if (tvReload == null) {
        break missingId;
      }

      // Last lookup. Reaching past this check means all required views were found, so the
      // constructor call below has no null arguments except through the cast.
      id = R.id.tvSpread;
      AppCompatTextView tvSpread = ViewBindings.findChildViewById(rootView, id);
      if (tvSpread == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout is not checked in advance; a root of another class throws
      // ClassCastException here, after all the lookups have succeeded. binding_stateQuotes is
      // passed where the view-typed fields would be, matching the stateQuotes parameter's
      // LayoutStateBinding type.
      return new ViewHomeBinding((CoordinatorLayout) rootView, btnCreateAccount, btnLogin,
          btnLogout, cardGoldState, clHeader, clInfo, clPairs, clServerError, clViewHome,
          cvAccounts, cvGoldStatus, cvPromoBanner, cvStories, cvVerification, groupAnother,
          ibAccount, indicator, ivLogo, ivReload, ivtvNameUser, llHeaders, llNameUser, llRRoot,
          nameUserSeparate, rvAnalytics, rvInfo, rvNews, rvPairs, sNameUserSeparate, sclPairs,
          sclViewHome, scvAccounts, scvPromoBanner, scvStories, scvVerification,
          shimmerFrameLayoutViewH, sibAccount, skeletonLayoutH, sllNameUser, srvAnalytics, srvInfo,
          srvNews, binding_stateQuotes, stvAccounts, stvAllAnalytics, stvAllInfo, stvAllNews,
          stvAllQuotes, stvAnalytics, stvInfo, stvNews, stvQuotes, svContainer, swipeRefreshLayout,
          tv1, tvAccounts, tvAllAnalytics, tvAllInfo, tvAllNews, tvAllQuotes, tvAnalytics, tvAsk,
          tvBid, tvInfo, tvInstrument, tvNameUser, tvNews, tvQuotes, tvReload, tvSpread);
    }
    // Reached only by breaking out of the labeled block. getResourceName gives the full name of
    // the id, in package:type/entry form, so the message points to the exact entry even when
    // several packages define ids. It throws Resources.NotFoundException if id is not a valid
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is used because the failure is a required view being null. The message
    // carries only the first missing id, not a list.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
