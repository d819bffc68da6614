/*
 * Wraps an inflated greeting_on_boarding layout that holds a close image, a ViewPager2 and a
 * TabLayout under a ConstraintLayout root. An instance can only be obtained through inflate or
 * bind. bind confirms all three children exist before the private constructor runs, which is why
 * the fields can be final and non-null.
 */
package com.example.greetingonboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.greetingonboarding.R;
import com.google.android.material.tabs.TabLayout;

public final class GreetingOnBoardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tlViewPager;

  private GreetingOnBoardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull ViewPager2 pager,
      @NonNull TabLayout tlViewPager) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.pager = pager;
    this.tlViewPager = tlViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GreetingOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GreetingOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand rather than by the inflater so that bind always receives
    // the inflated layout root. Attaching through the inflater would make it return the parent
    // instead.
    View root = inflater.inflate(R.layout.greeting_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GreetingOnBoardingBinding bind(@NonNull View rootView) {
    int id;
    // Reaching the end of this labeled block means some lookup returned null, with id left
    // pointing at that view. For example, it holds R.id.pager when ivClose exists but pager does
    // not.
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tlViewPager;
      TabLayout tlViewPager = ViewBindings.findChildViewById(rootView, id);
      if (tlViewPager == null) {
        break missingId;
      }

      return new GreetingOnBoardingBinding((ConstraintLayout) rootView, ivClose, pager, tlViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
