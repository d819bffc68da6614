/*
 * Binds one onboarding pager page: a FrameLayout root containing a LottieAnimationView. inflate
 * loads view_onboarding_pager and passes the root to bind. bind requires that one child and throws
 * naming its id if it is absent.
 */
package com.valvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.valvonix.R;

public final class ViewOnboardingPagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A LottieAnimationView is typed as such, so a view of another type under R.id.ivImage fails the
   * cast in bind.
   */
  @NonNull
  public final LottieAnimationView ivImage;

  private ViewOnboardingPagerBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOnboardingPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false returns a root whose layout params come from that
   * parent but which is not added to it. Passing true adds it via addView, and in that case parent
   * must be non-null.
   */
  @NonNull
  public static ViewOnboardingPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_onboarding_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOnboardingPagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // There is only one lookup, so when the missing-view error occurs it always names
    // R.id.ivImage.
    missingId: {
      id = R.id.ivImage;
      LottieAnimationView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The root cast follows the lookup. A root that is not a FrameLayout but has the child
      // present throws ClassCastException.
      return new ViewOnboardingPagerBinding((FrameLayout) rootView, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
