/*
 * Binds the dialog_demo_lessons_end layout: a FrameLayout root with a btBegin button and an
 * ivCancel frame. It has the same fields as the dialog_demo_lessons binding but reads its own
 * layout resource. Calls flow from inflate to bind, and bind either returns a fully populated
 * instance or throws.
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

public final class DialogDemoLessonsEndBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btBegin;

  @NonNull
  public final FrameLayout ivCancel;

  private DialogDemoLessonsEndBinding(@NonNull FrameLayout rootView,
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
  public static DialogDemoLessonsEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root view is created detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDemoLessonsEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_demo_lessons_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDemoLessonsEndBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btBegin;
      // findChildViewById searches the descendants of rootView, not rootView itself, so these IDs
      // must belong to children of the root.
      AppCompatButton btBegin = ViewBindings.findChildViewById(rootView, id);
      if (btBegin == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      FrameLayout ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type ends in a
      // ClassCastException here.
      return new DialogDemoLessonsEndBinding((FrameLayout) rootView, btBegin, ivCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
