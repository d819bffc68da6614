/*
 * Gives typed access to the force_update_bottom_sheet_layout, whose root is itself a ComposeView
 * and which has no other bound children. inflate builds the view and passes it to bind, which
 * rejects null and casts the root before wrapping it.
 */
package com.valvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.valvonix.R;

public final class ForceUpdateBottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  private ForceUpdateBottomSheetLayoutBinding(@NonNull ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ForceUpdateBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForceUpdateBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params; attachToParent true needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.force_update_bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForceUpdateBottomSheetLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than ComposeView fails here with ClassCastException.
    return new ForceUpdateBottomSheetLayoutBinding((ComposeView) rootView);
  }
}
