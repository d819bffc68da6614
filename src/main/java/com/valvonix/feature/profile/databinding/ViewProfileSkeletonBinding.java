/*
 * Binds the profile skeleton layout, whose root is a LinearLayout, and holds no child references.
 * inflate expands the layout and adds it to a parent if asked, and bind casts the root and stores
 * it.
 */
package com.valvonix.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvonix.feature.profile.R;

public final class ViewProfileSkeletonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewProfileSkeletonBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_profile_skeleton, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileSkeletonBinding bind(@NonNull View rootView) {
    // There are no child lookups that would fail on a null root, so this explicit check keeps the
    // failure clear.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout throws ClassCastException.
    return new ViewProfileSkeletonBinding((LinearLayout) rootView);
  }
}
