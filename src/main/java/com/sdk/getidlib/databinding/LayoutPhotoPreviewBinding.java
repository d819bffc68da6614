/*
 * Holds typed references to the views of the layout_photo_preview layout: a ConstraintLayout root
 * that holds a preview image, a button container, and retake and use-photo texts.
 * FragmentPhotoDocumentBinding.bind calls bind here with its photoPreview include, and the inflate
 * overloads also end in bind. bind finds each required child by id and either returns a binding or
 * throws NullPointerException naming the first missing one.
 */
package com.sdk.getidlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sdk.getidlib.R;

public final class LayoutPhotoPreviewBinding implements ViewBinding {
  /**
   * The root returned by getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  /**
   * Refers to the same object as rootView, because bind assigns the root itself instead of looking
   * up a child.
   */
  @NonNull
  public final ConstraintLayout clPhotoPreview;

  @NonNull
  public final AppCompatImageView ivPreview;

  @NonNull
  public final AppCompatTextView tvRetake;

  @NonNull
  public final AppCompatTextView tvUsePhoto;

  /**
   * Only bind calls this constructor, after all lookups have succeeded, so no field here is null.
   */
  private LayoutPhotoPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonContainer, @NonNull ConstraintLayout clPhotoPreview,
      @NonNull AppCompatImageView ivPreview, @NonNull AppCompatTextView tvRetake,
      @NonNull AppCompatTextView tvUsePhoto) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.clPhotoPreview = clPhotoPreview;
    this.ivPreview = ivPreview;
    this.tvRetake = tvRetake;
    this.tvUsePhoto = tvUsePhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the method returns the inflated root and not the parent. The
    // parent, if any, only supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_photo_preview, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhotoPreviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it names the missing view. For example,
      // if buttonContainer exists but ivPreview does not, the message names ivPreview.
      id = R.id.buttonContainer;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      // No lookup is done here, because clPhotoPreview is the root itself. This cast throws
      // ClassCastException if the root is not a ConstraintLayout, once buttonContainer has been
      // found.
      ConstraintLayout clPhotoPreview = (ConstraintLayout) rootView;

      id = R.id.ivPreview;
      AppCompatImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.tvRetake;
      AppCompatTextView tvRetake = ViewBindings.findChildViewById(rootView, id);
      if (tvRetake == null) {
        break missingId;
      }

      id = R.id.tvUsePhoto;
      AppCompatTextView tvUsePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvUsePhoto == null) {
        break missingId;
      }

      return new LayoutPhotoPreviewBinding((ConstraintLayout) rootView, buttonContainer,
          clPhotoPreview, ivPreview, tvRetake, tvUsePhoto);
    }
    // Only a break reaches here; the failing id's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
