/*
 * Binds the onboarding screen: a root ConstraintLayout with a ViewPager, a CircleIndicator, a
 * Guideline, three page-title text views, a close ImageView, a login text view, a button and two
 * containers. inflate loads view_onboarding and hands the root to bind. bind looks up all eleven
 * children in field order. It constructs the binding only when every one is found. The first gap
 * ends the search and is named in a NullPointerException.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.valvonix.R;

import me.relex.circleindicator.CircleIndicator;

public final class ViewOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnOpenDemoAccount;

  /**
   * Looked up by id as a LinearLayout child; it is not the root, unlike the root-aliased
   * containers in other bindings.
   */
  @NonNull
  public final LinearLayout clPagerContainer;

  @NonNull
  public final FrameLayout flTitleContainer;

  /**
   * A Guideline is found and held like any other child, so removing its id from the layout makes
   * bind fail.
   */
  @NonNull
  public final Guideline glBottom2;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatTextView tvLogin;

  @NonNull
  public final AppCompatTextView tvTitlePage0;

  @NonNull
  public final AppCompatTextView tvTitlePage1;

  @NonNull
  public final AppCompatTextView tvTitlePage2;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The constructor is private, so instances come only from bind, and every field is non-null once
   * constructed.
   */
  private ViewOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnOpenDemoAccount, @NonNull LinearLayout clPagerContainer,
      @NonNull FrameLayout flTitleContainer, @NonNull Guideline glBottom2,
      @NonNull CircleIndicator indicator, @NonNull ImageView ivClose,
      @NonNull AppCompatTextView tvLogin, @NonNull AppCompatTextView tvTitlePage0,
      @NonNull AppCompatTextView tvTitlePage1, @NonNull AppCompatTextView tvTitlePage2,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnOpenDemoAccount = btnOpenDemoAccount;
    this.clPagerContainer = clPagerContainer;
    this.flTitleContainer = flTitleContainer;
    this.glBottom2 = glBottom2;
    this.indicator = indicator;
    this.ivClose = ivClose;
    this.tvLogin = tvLogin;
    this.tvTitlePage0 = tvTitlePage0;
    this.tvTitlePage1 = tvTitlePage1;
    this.tvTitlePage2 = tvTitlePage2;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null. The root is appended through addView after
   * inflation rather than by the inflater.
   */
  @NonNull
  public static ViewOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOnboardingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Eleven lookups run in field order. For example, with btnOpenDemoAccount through indicator
    // present and ivClose missing, id equals R.id.ivClose at the break. The later ids are never
    // checked, so one error reveals only the first gap.
    missingId: {
      id = R.id.btnOpenDemoAccount;
      AppCompatButton btnOpenDemoAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenDemoAccount == null) {
        break missingId;
      }

      id = R.id.clPagerContainer;
      LinearLayout clPagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (clPagerContainer == null) {
        break missingId;
      }

      id = R.id.flTitleContainer;
      FrameLayout flTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (flTitleContainer == null) {
        break missingId;
      }

      id = R.id.glBottom2;
      // The generic return is cast to Guideline at this assignment. A different view type under
      // this id throws ClassCastException rather than breaking out.
      Guideline glBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (glBottom2 == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      AppCompatTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvTitlePage0;
      AppCompatTextView tvTitlePage0 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePage0 == null) {
        break missingId;
      }

      id = R.id.tvTitlePage1;
      AppCompatTextView tvTitlePage1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePage1 == null) {
        break missingId;
      }

      id = R.id.tvTitlePage2;
      AppCompatTextView tvTitlePage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePage2 == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast comes last, after all eleven views are found. A wrongly typed root is
      // therefore detected only when every child exists.
      return new ViewOnboardingBinding((ConstraintLayout) rootView, btnOpenDemoAccount,
          clPagerContainer, flTitleContainer, glBottom2, indicator, ivClose, tvLogin, tvTitlePage0,
          tvTitlePage1, tvTitlePage2, viewPager);
    }
    // getResourceName turns the integer id into its full resource name for the message. It throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
