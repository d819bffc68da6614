/*
 * Binds the verification banner layout: a ConstraintLayout root containing a plain View used as a
 * click target and a text view. bind reuses the root as clVerification, then looks up the other
 * two children in order and throws with the first missing id. The inflate overloads create the
 * tree and then delegate to bind.
 */
package com.valvonix.feature.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.feature.common.R;

public final class ClVerificationBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Points at the same ConstraintLayout as rootView, so changes made through either reference act
   * on one view.
   */
  @NonNull
  public final ConstraintLayout clVerification;

  /**
   * Typed as plain View, so any view class under this id binds without a cast failure.
   */
  @NonNull
  public final View clickClVerification;

  @NonNull
  public final AppCompatTextView tvVerify;

  private ClVerificationBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVerification, @NonNull View clickClVerification,
      @NonNull AppCompatTextView tvVerify) {
    this.rootView = rootView;
    this.clVerification = clVerification;
    this.clickClVerification = clickClVerification;
    this.tvVerify = tvVerify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClVerificationBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClVerificationBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cl_verification_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClVerificationBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root directly, because the child search does not match the root itself.
      // This cast runs before any lookup, so a root of the wrong class throws ClassCastException
      // and never reaches the missing-id message.
      ConstraintLayout clVerification = (ConstraintLayout) rootView;

      id = R.id.clickClVerification;
      View clickClVerification = ViewBindings.findChildViewById(rootView, id);
      if (clickClVerification == null) {
        break missingId;
      }

      id = R.id.tvVerify;
      AppCompatTextView tvVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvVerify == null) {
        break missingId;
      }

      return new ClVerificationBannerBinding((ConstraintLayout) rootView, clVerification,
          clickClVerification, tvVerify);
    }
    // id here is either clickClVerification or tvVerify, whichever check failed first, in that
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
