/*
 * Wraps the item_verification_photo layout, a ConstraintLayout root holding a card, three image
 * views and a ProgressBar. inflate builds the tree and passes its root to bind. bind resolves
 * cvImage, image, imgResend, ivDelete and pbLoading in that order and builds the binding only when
 * all five exist. Callers then reach the photo, the resend and delete icons, and the loading
 * indicator through final fields without further lookups.
 */
package com.valvonix.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.feature.profile.R;

public final class ItemVerificationPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvImage;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView imgResend;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final ProgressBar pbLoading;

  private ItemVerificationPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvImage, @NonNull AppCompatImageView image,
      @NonNull AppCompatImageView imgResend, @NonNull AppCompatImageView ivDelete,
      @NonNull ProgressBar pbLoading) {
    this.rootView = rootView;
    this.cvImage = cvImage;
    this.image = image;
    this.imgResend = imgResend;
    this.ivDelete = ivDelete;
    this.pbLoading = pbLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVerificationPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent inflates the view detached, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVerificationPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to inflate, so bind always gets this layout's root; the later
    // addView requires a non-null parent.
    View root = inflater.inflate(R.layout.item_verification_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVerificationPhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    // A failed lookup breaks straight to the error path, leaving every later view unchecked.
    missingId: {
      id = R.id.cvImage;
      CardView cvImage = ViewBindings.findChildViewById(rootView, id);
      if (cvImage == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imgResend;
      AppCompatImageView imgResend = ViewBindings.findChildViewById(rootView, id);
      if (imgResend == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; any other root type throws
      // ClassCastException.
      return new ItemVerificationPhotoBinding((ConstraintLayout) rootView, cvImage, image,
          imgResend, ivDelete, pbLoading);
    }
    // For example, if ivDelete is absent, cvImage, image and imgResend are found, id stays at
    // R.id.ivDelete, pbLoading is never looked up, and the message names ivDelete's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
