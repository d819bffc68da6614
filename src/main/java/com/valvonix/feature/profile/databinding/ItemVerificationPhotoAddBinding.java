/*
 * Wraps the item_verification_photo_add layout, a ConstraintLayout root with a card cvImageAdd and
 * an image view. inflate produces the tree and routes its root through bind. bind resolves the
 * card first and then the image, throwing if either is absent, so both fields are set on every
 * binding it returns.
 */
package com.valvonix.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.feature.profile.R;

public final class ItemVerificationPhotoAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvImageAdd;

  @NonNull
  public final AppCompatImageView image;

  private ItemVerificationPhotoAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvImageAdd, @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.cvImageAdd = cvImageAdd;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVerificationPhotoAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVerificationPhotoAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately after inflation; with attachToParent true, parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.item_verification_photo_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVerificationPhotoAddBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    // The card is looked up first, so when both views are missing the error names cvImageAdd.
    missingId: {
      id = R.id.cvImageAdd;
      CardView cvImageAdd = ViewBindings.findChildViewById(rootView, id);
      if (cvImageAdd == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ItemVerificationPhotoAddBinding((ConstraintLayout) rootView, cvImageAdd, image);
    }
    // id holds whichever of the two lookups failed; getResourceName converts it to a resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
