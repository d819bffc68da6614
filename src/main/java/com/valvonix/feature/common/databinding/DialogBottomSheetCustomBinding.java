/*
 * Binds a bottom-sheet layout with a FrameLayout root holding a FrameLayout named ivCancel and two
 * text views, message and title. The inflate overloads build the tree and pass it to bind. bind
 * looks the three children up in that order, stops at the first one absent, and throws with its
 * resource name.
 */
package com.valvonix.feature.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.feature.common.R;

public final class DialogBottomSheetCustomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as FrameLayout, so the view under this id must be a FrameLayout or a subclass, or the
   * assignment in bind fails.
   */
  @NonNull
  public final FrameLayout ivCancel;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private DialogBottomSheetCustomBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout ivCancel, @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSheetCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetCustomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow the order ivCancel, message, title. With both message and title absent, the
      // error names message.
      id = R.id.ivCancel;
      FrameLayout ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Every check has passed here; the root is cast to FrameLayout and must be that class.
      return new DialogBottomSheetCustomBinding((FrameLayout) rootView, ivCancel, message, title);
    }
    // id still holds the failed lookup's id, which getResourceName turns into package:id/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
