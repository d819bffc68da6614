/*
 * Gives typed access to the two views of the dialog_demo_lessons layout, btBegin and ivCancel,
 * plus its FrameLayout root. Either inflate overload builds the view tree and passes the root to
 * bind. bind looks up both views by ID and stores them in a new instance with final fields. When a
 * view is absent, bind throws rather than returning a partial binding.
 */
package com.valvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.R;

public final class DialogDemoLessonsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btBegin;

  @NonNull
  public final FrameLayout ivCancel;

  private DialogDemoLessonsBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btBegin, @NonNull FrameLayout ivCancel) {
    this.rootView = rootView;
    this.btBegin = btBegin;
    this.ivCancel = ivCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDemoLessonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDemoLessonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes false, so the inflater never attaches the view and parent only supplies
    // layout params. The addView call does the attaching instead, and it fails if attachToParent
    // is true while parent is null.
    View root = inflater.inflate(R.layout.dialog_demo_lessons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDemoLessonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btBegin;
      AppCompatButton btBegin = ViewBindings.findChildViewById(rootView, id);
      if (btBegin == null) {
        // Breaking keeps id at the missing view's ID, so the thrown message names the first absent
        // view in lookup order.
        break missingId;
      }

      id = R.id.ivCancel;
      FrameLayout ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      return new DialogDemoLessonsBinding((FrameLayout) rootView, btBegin, ivCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
