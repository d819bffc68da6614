/*
 * Binds a dialog layout with a ConstraintLayout root and two LinearLayoutCompat rows,
 * llChooseFromGallery and llMakePhoto. The inflate overloads create the tree and call bind. bind
 * requires both rows, checked in that order, and throws naming the first one not found.
 */
package com.valvonix.feature.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.feature.common.R;

public final class DialogChooseVertacalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat llChooseFromGallery;

  @NonNull
  public final LinearLayoutCompat llMakePhoto;

  /**
   * Private, so instances come only from bind, which passes the constructor two non-null rows.
   */
  private DialogChooseVertacalBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llChooseFromGallery,
      @NonNull LinearLayoutCompat llMakePhoto) {
    this.rootView = rootView;
    this.llChooseFromGallery = llChooseFromGallery;
    this.llMakePhoto = llMakePhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseVertacalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseVertacalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and returned as is. It is added to parent only when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_choose_vertacal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseVertacalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById returns null when the id is not found among rootView's children, which
      // leads to the break below.
      id = R.id.llChooseFromGallery;
      LinearLayoutCompat llChooseFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (llChooseFromGallery == null) {
        break missingId;
      }

      id = R.id.llMakePhoto;
      LinearLayoutCompat llMakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (llMakePhoto == null) {
        break missingId;
      }

      // Both rows are present by this point. A root that is not a ConstraintLayout fails this cast
      // with ClassCastException.
      return new DialogChooseVertacalBinding((ConstraintLayout) rootView, llChooseFromGallery,
          llMakePhoto);
    }
    // id names llChooseFromGallery if that check failed, otherwise llMakePhoto.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
