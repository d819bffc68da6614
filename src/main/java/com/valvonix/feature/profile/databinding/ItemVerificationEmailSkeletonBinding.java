/*
 * Wraps the item_verification_email_skeleton layout, a LinearLayout root with no children bound by
 * id. bind only rejects null and casts the root, so any LinearLayout is accepted whatever it
 * contains, and getRoot is the binding's only access point.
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

public final class ItemVerificationEmailSkeletonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemVerificationEmailSkeletonBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVerificationEmailSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVerificationEmailSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens below, so bind always receives this layout's root; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_verification_email_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVerificationEmailSkeletonBinding bind(@NonNull View rootView) {
    // No lookup touches rootView before the cast, and casting null succeeds in Java, so without
    // this check a null root would be stored silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemVerificationEmailSkeletonBinding((LinearLayout) rootView);
  }
}
