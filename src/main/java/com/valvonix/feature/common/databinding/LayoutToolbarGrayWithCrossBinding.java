/*
 * Binds the gray toolbar layout that has a right-side button to typed fields for the back icon,
 * that button and the title. Both inflate overloads funnel into bind, which resolves the children
 * in the order back icon, right button, title and stops at the first one missing. Unlike the plain
 * gray variant, the root Toolbar is reachable only through getRoot.
 */
package com.valvonix.feature.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.feature.common.R;

public final class LayoutToolbarGrayWithCrossBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView toolbarRightBtn;

  @NonNull
  public final AppCompatTextView tvTitle;

  private LayoutToolbarGrayWithCrossBinding(@NonNull Toolbar rootView, @NonNull ImageView ivBack,
      @NonNull ImageView toolbarRightBtn, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.toolbarRightBtn = toolbarRightBtn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarGrayWithCrossBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarGrayWithCrossBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater create layout params without
    // adding the view; it is added just below when requested.
    View root = inflater.inflate(R.layout.layout_toolbar_gray_with_cross, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarGrayWithCrossBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id.
    int id;
    // Each step stores its id before searching, so after a break the id names the child that
    // failed and later children are not searched.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.toolbarRightBtn;
      ImageView toolbarRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightBtn == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to Toolbar only here, so a layout with another root type fails with
      // ClassCastException after every child is found.
      return new LayoutToolbarGrayWithCrossBinding((Toolbar) rootView, ivBack, toolbarRightBtn,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
