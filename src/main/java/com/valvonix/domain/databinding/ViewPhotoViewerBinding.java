/*
 * Binds the photo viewer layout to typed fields. inflate loads the layout and passes its root to
 * bind, which finds the floating action button and the photo view by ID and wraps them with the
 * root ConstraintLayout. Callers read fbCancel and pvPhoto from the returned object and use
 * getRoot as the view to show.
 */
package com.valvonix.domain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.domain.R;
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
    // Inflates with no parent, so nothing is attached and the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhotoViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and then adds the view by hand, so the returned root is the
    // layout's own view and not the parent; attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_photo_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhotoViewerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves the ID of the first
    // missing view for the error message; fbCancel is checked before pvPhoto.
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

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ViewPhotoViewerBinding((ConstraintLayout) rootView, fbCancel, pvPhoto);
    }
    // getResourceName turns the numeric ID into its resource name so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
