/*
 * Holds typed references to the views of the layout_liveness_check_status_dialog layout, whose
 * root is a FrameLayout. Inside that root is a ConstraintLayout with a status image, a title, a
 * description, and an accept icon with its accept text. inflate creates the tree and calls bind.
 * bind checks the six children in a fixed order and either returns a binding holding all of them
 * or throws NullPointerException naming the first missing one.
 */
package com.sdk.getidlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sdk.getidlib.R;

public final class LayoutLivenessCheckStatusDialogBinding implements ViewBinding {
  /**
   * The FrameLayout root returned by getRoot. Unlike the fragment bindings, the ConstraintLayout
   * here is a child, not the root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivStatus;

  @NonNull
  public final AppCompatImageView ivStatusDialogAccept;

  /**
   * Found by its own id inside the root; it is a separate view from rootView, which is the
   * surrounding FrameLayout.
   */
  @NonNull
  public final ConstraintLayout livenessCheckStatusDialogConstraint;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvStatusDialogAccept;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Called only from bind, after every child lookup has succeeded, so none of these references is
   * null.
   */
  private LayoutLivenessCheckStatusDialogBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivStatus, @NonNull AppCompatImageView ivStatusDialogAccept,
      @NonNull ConstraintLayout livenessCheckStatusDialogConstraint,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvStatusDialogAccept,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.ivStatusDialogAccept = ivStatusDialogAccept;
    this.livenessCheckStatusDialogConstraint = livenessCheckStatusDialogConstraint;
    this.tvDescription = tvDescription;
    this.tvStatusDialogAccept = tvStatusDialogAccept;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLivenessCheckStatusDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLivenessCheckStatusDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the FrameLayout root rather than the parent;
    // attaching, if requested, happens next.
    View root = inflater.inflate(R.layout.layout_liveness_check_status_dialog, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLivenessCheckStatusDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // id always holds the id being checked, so after a break it names the missing child. For
      // example, if only tvDescription is absent, the first three checks pass and id is
      // R.id.tvDescription when the break runs.
      id = R.id.ivStatus;
      AppCompatImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ivStatusDialogAccept;
      AppCompatImageView ivStatusDialogAccept = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusDialogAccept == null) {
        break missingId;
      }

      // The ConstraintLayout is located by id like the other children, because the root here is
      // the FrameLayout and not this view.
      id = R.id.livenessCheckStatusDialogConstraint;
      ConstraintLayout livenessCheckStatusDialogConstraint = ViewBindings.findChildViewById(rootView, id);
      if (livenessCheckStatusDialogConstraint == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvStatusDialogAccept;
      AppCompatTextView tvStatusDialogAccept = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusDialogAccept == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, so a root of another type throws
      // ClassCastException after all six lookups pass.
      return new LayoutLivenessCheckStatusDialogBinding((FrameLayout) rootView, ivStatus,
          ivStatusDialogAccept, livenessCheckStatusDialogConstraint, tvDescription,
          tvStatusDialogAccept, tvTitle);
    }
    // Reached only by a break; getResourceName converts the failing id into a name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
