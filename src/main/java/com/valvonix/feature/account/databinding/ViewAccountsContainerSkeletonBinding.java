/*
 * Gives typed access to the loading-placeholder layout, a LinearLayout root with a
 * ShimmerFrameLayout below it. An instance is created either through inflate or, as
 * ViewAccountsContainerBinding.bind does, by binding an included view that is already in a
 * hierarchy.
 */
package com.valvonix.feature.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.feature.account.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ViewAccountsContainerSkeletonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * From the accounts container this is reached as skeletonLayout.skeletonLayout, because the
   * outer field of that name holds this binding.
   */
  @NonNull
  public final ShimmerFrameLayout skeletonLayout;

  private ViewAccountsContainerSkeletonBinding(@NonNull LinearLayout rootView,
      @NonNull ShimmerFrameLayout skeletonLayout) {
    this.rootView = rootView;
    this.skeletonLayout = skeletonLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccountsContainerSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAccountsContainerSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_accounts_container_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAccountsContainerSkeletonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.skeletonLayout;
      // The search covers only views beneath rootView, so a root carrying this same id is not
      // returned as the match.
      ShimmerFrameLayout skeletonLayout = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new ViewAccountsContainerSkeletonBinding((LinearLayout) rootView, skeletonLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
