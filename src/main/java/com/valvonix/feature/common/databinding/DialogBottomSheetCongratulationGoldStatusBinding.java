/*
 * Binds a bottom-sheet layout whose FrameLayout root contains a single ComposeView. Apart from the
 * root, the binding exposes only that ComposeView. The inflate overloads build the tree and call
 * bind, which throws if the ComposeView's id is not found.
 */
package com.valvonix.feature.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.feature.common.R;

public final class DialogBottomSheetCongratulationGoldStatusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child reference kept. Nothing in this class sets content on it, so a caller has to do
   * that.
   */
  @NonNull
  public final ComposeView composeViewId;

  private DialogBottomSheetCongratulationGoldStatusBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView composeViewId) {
    this.rootView = rootView;
    this.composeViewId = composeViewId;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetCongratulationGoldStatusBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSheetCongratulationGoldStatusBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the root itself. Requesting attachment
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_congratulation_gold_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetCongratulationGoldStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.composeViewId;
      ComposeView composeViewId = ViewBindings.findChildViewById(rootView, id);
      if (composeViewId == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; otherwise it throws
      // ClassCastException.
      return new DialogBottomSheetCongratulationGoldStatusBinding((FrameLayout) rootView,
          composeViewId);
    }
    // Only one lookup can fail, so this message always names composeViewId.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
