/*
 * Binds the profile screen layout to typed references for its child views. The inflate overloads
 * expand the layout, add it to a parent if asked, and pass the root to bind. bind looks up each
 * required child by id in a fixed order and passes them all to the private constructor. If any
 * lookup returns null, bind stops and throws a NullPointerException naming the missing id. The
 * toolbar progress child is held as a LayoutToolbarProgressBinding rather than a plain view, and
 * getRoot returns the root that bind received.
 */
package com.valvonix.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.feature.common.databinding.LayoutToolbarProgressBinding;
import com.valvonix.feature.profile.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ViewProfileBinding implements ViewBinding {
  /**
   * Root that bind received, cast to ConstraintLayout; getRoot returns this reference.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clExit;

  @NonNull
  public final ConstraintLayout clTouchId;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final ImageView ivTouchId;

  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ShimmerFrameLayout skeletonLayout;

  @NonNull
  public final SwipeRefreshLayout svContainer;

  @NonNull
  public final SwitchMaterial switchTouchId;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Nested binding built from the toolbarProgressLayout child, so callers reach that child's own
   * views through it.
   */
  @NonNull
  public final LayoutToolbarProgressBinding toolbarProgressLayout;

  @NonNull
  public final AppCompatTextView tvExit;

  @NonNull
  public final AppCompatTextView tvSettings;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTouchId;

  @NonNull
  public final AppCompatTextView tvVerification;

  /**
   * Private, so bind is the only way to build an instance, and each field is set only after its
   * lookup has returned non-null.
   */
  private ViewProfileBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clExit,
      @NonNull ConstraintLayout clTouchId, @NonNull ImageView ivBack, @NonNull ImageView ivExit,
      @NonNull ImageView ivTouchId, @NonNull FrameLayout mainLayout,
      @NonNull RecyclerView recycler, @NonNull ShimmerFrameLayout skeletonLayout,
      @NonNull SwipeRefreshLayout svContainer, @NonNull SwitchMaterial switchTouchId,
      @NonNull Toolbar toolbar, @NonNull LayoutToolbarProgressBinding toolbarProgressLayout,
      @NonNull AppCompatTextView tvExit, @NonNull AppCompatTextView tvSettings,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTouchId,
      @NonNull AppCompatTextView tvVerification) {
    this.rootView = rootView;
    this.clExit = clExit;
    this.clTouchId = clTouchId;
    this.ivBack = ivBack;
    this.ivExit = ivExit;
    this.ivTouchId = ivTouchId;
    this.mainLayout = mainLayout;
    this.recycler = recycler;
    this.skeletonLayout = skeletonLayout;
    this.svContainer = svContainer;
    this.switchTouchId = switchTouchId;
    this.toolbar = toolbar;
    this.toolbarProgressLayout = toolbarProgressLayout;
    this.tvExit = tvExit;
    this.tvSettings = tvSettings;
    this.tvTitle = tvTitle;
    this.tvTouchId = tvTouchId;
    this.tvVerification = tvVerification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent but false, so the parent can supply layout params without the inflater
    // attaching the view; attaching is done below so that bind always receives the inflated root
    // itself.
    View root = inflater.inflate(R.layout.view_profile, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it identifies the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor call, falling
    // through to the exception below; the first missing view wins, so a layout lacking both clExit
    // and tvTitle reports only clExit.
    missingId: {
      id = R.id.clExit;
      ConstraintLayout clExit = ViewBindings.findChildViewById(rootView, id);
      if (clExit == null) {
        break missingId;
      }

      id = R.id.clTouchId;
      ConstraintLayout clTouchId = ViewBindings.findChildViewById(rootView, id);
      if (clTouchId == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivExit;
      ImageView ivExit = ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.ivTouchId;
      ImageView ivTouchId = ViewBindings.findChildViewById(rootView, id);
      if (ivTouchId == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      FrameLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.skeletonLayout;
      ShimmerFrameLayout skeletonLayout = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLayout == null) {
        break missingId;
      }

      id = R.id.svContainer;
      SwipeRefreshLayout svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.switchTouchId;
      SwitchMaterial switchTouchId = ViewBindings.findChildViewById(rootView, id);
      if (switchTouchId == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarProgressLayout;
      // Looked up as a plain View because it is wrapped in its own binding next.
      View toolbarProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgressLayout == null) {
        break missingId;
      }
      // Binds the nested layout's children; any failure inside that bind is thrown from there
      // rather than reported by this method.
      LayoutToolbarProgressBinding binding_toolbarProgressLayout = LayoutToolbarProgressBinding.bind(toolbarProgressLayout);

      id = R.id.tvExit;
      AppCompatTextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tvSettings;
      AppCompatTextView tvSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTouchId;
      AppCompatTextView tvTouchId = ViewBindings.findChildViewById(rootView, id);
      if (tvTouchId == null) {
        break missingId;
      }

      id = R.id.tvVerification;
      AppCompatTextView tvVerification = ViewBindings.findChildViewById(rootView, id);
      if (tvVerification == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new ViewProfileBinding((ConstraintLayout) rootView, clExit, clTouchId, ivBack, ivExit,
          ivTouchId, mainLayout, recycler, skeletonLayout, svContainer, switchTouchId, toolbar,
          binding_toolbarProgressLayout, tvExit, tvSettings, tvTitle, tvTouchId, tvVerification);
    }
    // Converts the numeric id left in id into its full resource name; for example, a missing
    // tvVerification yields a message ending in that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
