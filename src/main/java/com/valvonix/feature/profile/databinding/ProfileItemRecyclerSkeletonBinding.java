/*
 * Wraps the skeleton version of the profile row: an image and two text views, all with s-prefixed
 * ids, under a ConstraintLayout root. Both inflate overloads lead to bind. bind resolves the three
 * children in turn and either returns a binding holding all of them or throws, naming the first id
 * it could not find.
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

public final class ProfileItemRecyclerSkeletonBinding implements ViewBinding {
  /**
   * Root of the skeleton row. bind assumes the given view is a ConstraintLayout and casts it
   * without checking.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView sImageViewRow;

  @NonNull
  public final AppCompatTextView stvSubTitle;

  @NonNull
  public final AppCompatTextView stvTitle;

  private ProfileItemRecyclerSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView sImageViewRow, @NonNull AppCompatTextView stvSubTitle,
      @NonNull AppCompatTextView stvTitle) {
    this.rootView = rootView;
    this.sImageViewRow = sImageViewRow;
    this.stvSubTitle = stvSubTitle;
    this.stvTitle = stvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileItemRecyclerSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileItemRecyclerSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params here, because attach is passed as false. Adding to
    // the parent happens below, and only when the caller asks for it.
    View root = inflater.inflate(R.layout.profile_item_recycler_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileItemRecyclerSkeletonBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the root's descendants for the id. A null result
      // at any step stops all further lookups.
      id = R.id.sImageViewRow;
      AppCompatImageView sImageViewRow = ViewBindings.findChildViewById(rootView, id);
      if (sImageViewRow == null) {
        break missingId;
      }

      id = R.id.stvSubTitle;
      AppCompatTextView stvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (stvSubTitle == null) {
        break missingId;
      }

      id = R.id.stvTitle;
      AppCompatTextView stvTitle = ViewBindings.findChildViewById(rootView, id);
      if (stvTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view, so every public field is non-null.
      return new ProfileItemRecyclerSkeletonBinding((ConstraintLayout) rootView, sImageViewRow,
          stvSubTitle, stvTitle);
    }
    // id still holds the value of the lookup that broke out, so the message names exactly that
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
