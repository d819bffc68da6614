/*
 * Wraps the skeleton row used for payment systems, which holds only an image and a title text view
 * under a ConstraintLayout root. The inflate overloads build the view and pass it to bind. bind
 * looks up the two children by id and returns a binding with both, or throws naming the first one
 * missing.
 */
package com.valvonix.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.feature.profile.R;

public final class ProfileItemRecyclerSkeletonForPaymentSystemBinding implements ViewBinding {
  /**
   * Root view of this skeleton. It must be a ConstraintLayout, because bind casts to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView sImageViewRow;

  @NonNull
  public final AppCompatTextView stvTitle;

  private ProfileItemRecyclerSkeletonForPaymentSystemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView sImageViewRow, @NonNull AppCompatTextView stvTitle) {
    this.rootView = rootView;
    this.sImageViewRow = sImageViewRow;
    this.stvTitle = stvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileItemRecyclerSkeletonForPaymentSystemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileItemRecyclerSkeletonForPaymentSystemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false on purpose: the parent only shapes layout params, and adding to it is done
    // by addView when attachToParent is true.
    View root = inflater.inflate(R.layout.profile_item_recycler_skeleton_for_payment_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileItemRecyclerSkeletonForPaymentSystemBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // The image is checked before the title. If both are missing, the exception names
      // sImageViewRow.
      id = R.id.sImageViewRow;
      AppCompatImageView sImageViewRow = ViewBindings.findChildViewById(rootView, id);
      if (sImageViewRow == null) {
        break missingId;
      }

      id = R.id.stvTitle;
      AppCompatTextView stvTitle = ViewBindings.findChildViewById(rootView, id);
      if (stvTitle == null) {
        break missingId;
      }

      // Both lookups succeeded at this point, so the binding never holds a null child.
      return new ProfileItemRecyclerSkeletonForPaymentSystemBinding((ConstraintLayout) rootView,
          sImageViewRow, stvTitle);
    }
    // getResourceName expands the failed id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
