/*
 * Binds item_news_skeleton, a ConstraintLayout root with three text views: stvDate, stvDescription
 * and stvTitle. inflate produces the tree and calls bind, which resolves the three views in that
 * order. Each failed lookup jumps past the constructor to build an error from the current ID. A
 * binding therefore exists only when all three views are present.
 */
package com.valvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.R;

public final class ItemNewsSkeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView stvDate;

  @NonNull
  public final AppCompatTextView stvDescription;

  @NonNull
  public final AppCompatTextView stvTitle;

  private ItemNewsSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView stvDate, @NonNull AppCompatTextView stvDescription,
      @NonNull AppCompatTextView stvTitle) {
    this.rootView = rootView;
    this.stvDate = stvDate;
    this.stvDescription = stvDescription;
    this.stvTitle = stvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving layout params to whoever adds the
    // root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_news_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsSkeletonBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup share one error path. The block can't run to its
    // end, since it ends in a return.
    missingId: {
      id = R.id.stvDate;
      AppCompatTextView stvDate = ViewBindings.findChildViewById(rootView, id);
      if (stvDate == null) {
        break missingId;
      }

      id = R.id.stvDescription;
      AppCompatTextView stvDescription = ViewBindings.findChildViewById(rootView, id);
      if (stvDescription == null) {
        break missingId;
      }

      id = R.id.stvTitle;
      AppCompatTextView stvTitle = ViewBindings.findChildViewById(rootView, id);
      if (stvTitle == null) {
        break missingId;
      }

      // Casting requires the layout root to be a ConstraintLayout; this runs only after all three
      // lookups succeed.
      return new ItemNewsSkeletonBinding((ConstraintLayout) rootView, stvDate, stvDescription,
          stvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
