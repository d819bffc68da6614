/*
 * Binds the detail skeleton layout. Its LinearLayout root is exposed twice, through getRoot and as
 * skeletonLayout, next to the ShimmerFrameLayout found inside it. The inflate overloads create the
 * tree and call bind, which throws if the shimmer child is absent.
 */
package com.valvonix.feature.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.feature.article.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ViewNewsDetailSkeletonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  /**
   * The same object as rootView. bind assigns the cast root here, because the child lookup does
   * not match the root view itself.
   */
  @NonNull
  public final LinearLayout skeletonLayout;

  private ViewNewsDetailSkeletonBinding(@NonNull LinearLayout rootView,
      @NonNull ShimmerFrameLayout shimmerFrameLayout, @NonNull LinearLayout skeletonLayout) {
    this.rootView = rootView;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.skeletonLayout = skeletonLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsDetailSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewsDetailSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_news_detail_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewsDetailSkeletonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.shimmerFrameLayout;
      ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayout == null) {
        break missingId;
      }

      // The root needs no lookup or null check. A root that is not a LinearLayout fails with
      // ClassCastException rather than the missing-id exception.
      LinearLayout skeletonLayout = (LinearLayout) rootView;

      return new ViewNewsDetailSkeletonBinding((LinearLayout) rootView, shimmerFrameLayout,
          skeletonLayout);
    }
    // Only the shimmerFrameLayout check can break out of the block, so this message always names
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
