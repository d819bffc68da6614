/*
 * Wraps the profile list row layout and keeps typed references to its image, its title and
 * subtitle text views and a plain View with id viewDisableItem, so callers do not look them up
 * again. Both inflate overloads end in bind. bind checks each child id in a fixed order and either
 * builds the binding or throws, naming the first id it could not find. The private constructor
 * sets every field once, and none of them changes afterwards.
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

public final class ProfileItemRecyclerBinding implements ViewBinding {
  /**
   * Root of the row. bind casts the given view to ConstraintLayout, so a layout with any other
   * root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ImageViewRow;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View viewDisableItem;

  private ProfileItemRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ImageViewRow, @NonNull AppCompatTextView tvSubTitle,
      @NonNull AppCompatTextView tvTitle, @NonNull View viewDisableItem) {
    this.rootView = rootView;
    this.ImageViewRow = ImageViewRow;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.viewDisableItem = viewDisableItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileItemRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the row is not attached to anything and gets no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileItemRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attach set to false. A non-null parent still lets it build matching
    // layout params, and attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.profile_item_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileItemRecyclerBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this order. If several children are absent, the error names ImageViewRow
      // first, then tvSubTitle, and so on.
      id = R.id.ImageViewRow;
      AppCompatImageView ImageViewRow = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewRow == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewDisableItem;
      View viewDisableItem = ViewBindings.findChildViewById(rootView, id);
      if (viewDisableItem == null) {
        break missingId;
      }

      return new ProfileItemRecyclerBinding((ConstraintLayout) rootView, ImageViewRow, tvSubTitle,
          tvTitle, viewDisableItem);
    }
    // Only a break reaches this point. id then holds the lookup that failed, and getResourceName
    // turns it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
