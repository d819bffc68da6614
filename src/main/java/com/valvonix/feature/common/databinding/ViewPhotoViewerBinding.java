/*
 * Binds the photo viewer layout: a ConstraintLayout root with a FloatingActionButton and a
 * PhotoView. Both inflate overloads create the view tree, add it to a parent when asked, then call
 * bind. bind finds the button first and the photo view second, and builds the binding only when
 * both are found.
 */
package com.valvonix.feature.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.feature.common.R;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ViewPhotoViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fbCancel;

  @NonNull
  public final PhotoView pvPhoto;

  private ViewPhotoViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fbCancel, @NonNull PhotoView pvPhoto) {
    this.rootView = rootView;
    this.fbCancel = fbCancel;
    this.pvPhoto = pvPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhotoViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhotoViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater create layout params from it
    // without adding the view; attachment happens in the next step, and only when asked.
    View root = inflater.inflate(R.layout.view_photo_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhotoViewerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id.
    int id;
    // If fbCancel is missing, the PhotoView is never searched and the error names fbCancel.
    missingId: {
      id = R.id.fbCancel;
      FloatingActionButton fbCancel = ViewBindings.findChildViewById(rootView, id);
      if (fbCancel == null) {
        break missingId;
      }

      id = R.id.pvPhoto;
      PhotoView pvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (pvPhoto == null) {
        break missingId;
      }

      return new ViewPhotoViewerBinding((ConstraintLayout) rootView, fbCancel, pvPhoto);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
