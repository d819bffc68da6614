/*
 * Binds the hint dialog's dialog_hint layout to typed fields. inflate builds the tree and hands
 * its root to bind, which finds the inner LinearLayout, both arrow images and the text view by id
 * and returns them together with the root. The FrameLayout root also serves as dialogHintMain. A
 * missing child makes bind throw a NullPointerException naming the first id that was not found.
 */
package com.valvonix.hint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.hint.R;

public final class DialogHintBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout dialogHintLayout;

  /**
   * Refers to the same FrameLayout as rootView; bind fills it by cast, not by lookup.
   */
  @NonNull
  public final FrameLayout dialogHintMain;

  @NonNull
  public final ImageView downArrow;

  @NonNull
  public final TextView hintTextView;

  @NonNull
  public final ImageView upArrow;

  private DialogHintBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout dialogHintLayout, @NonNull FrameLayout dialogHintMain,
      @NonNull ImageView downArrow, @NonNull TextView hintTextView, @NonNull ImageView upArrow) {
    this.rootView = rootView;
    this.dialogHintLayout = dialogHintLayout;
    this.dialogHintMain = dialogHintMain;
    this.downArrow = downArrow;
    this.hintTextView = hintTextView;
    this.upArrow = upArrow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree without a parent, so no container layout params apply and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the returned view is the layout's own root for bind. parent only
    // supplies layout params before the manual addView, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHintBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before every lookup, so after a break it holds the first id not found; the
    // checks run in the order dialogHintLayout, downArrow, hintTextView, upArrow.
    missingId: {
      id = R.id.dialogHintLayout;
      LinearLayout dialogHintLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogHintLayout == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with a ClassCastException, before the
      // remaining lookups run.
      FrameLayout dialogHintMain = (FrameLayout) rootView;

      id = R.id.downArrow;
      ImageView downArrow = ViewBindings.findChildViewById(rootView, id);
      if (downArrow == null) {
        break missingId;
      }

      id = R.id.hintTextView;
      TextView hintTextView = ViewBindings.findChildViewById(rootView, id);
      if (hintTextView == null) {
        break missingId;
      }

      id = R.id.upArrow;
      ImageView upArrow = ViewBindings.findChildViewById(rootView, id);
      if (upArrow == null) {
        break missingId;
      }

      return new DialogHintBinding((FrameLayout) rootView, dialogHintLayout, dialogHintMain,
          downArrow, hintTextView, upArrow);
    }
    // Turns the numeric id back into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
