/*
 * Binds the view_pass_reset layout, which holds a send button, one CustomTIL email input and an
 * included toolbar inside a ConstraintLayout root. inflate creates the tree and hands it to bind.
 * bind checks the views in that order and throws a NullPointerException naming the first absent
 * ID. llContainer and rootView are the same object.
 */
package com.valvonix.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.auth.R;
import com.valvonix.feature.common.databinding.LayoutToolbarGrayWithCrossBinding;
import com.valvonix.feature.common.presentation.ui.view.CustomTIL;

public final class ViewPassResetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSend;

  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final CustomTIL tilEmail;

  @NonNull
  public final LayoutToolbarGrayWithCrossBinding toolbar;

  private ViewPassResetBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnSend,
      @NonNull ConstraintLayout llContainer, @NonNull CustomTIL tilEmail,
      @NonNull LayoutToolbarGrayWithCrossBinding toolbar) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.llContainer = llContainer;
    this.tilEmail = tilEmail;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPassResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPassResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root that bind expects.
    // Attaching is a separate addView step.
    View root = inflater.inflate(R.layout.view_pass_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPassResetBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out here, leaving id on that lookup's ID for the message below.
    missingId: {
      id = R.id.btnSend;
      AppCompatButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      // No lookup is needed because the container is the root, cast directly.
      ConstraintLayout llContainer = (ConstraintLayout) rootView;

      id = R.id.tilEmail;
      CustomTIL tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is wrapped only after its presence was checked above.
      LayoutToolbarGrayWithCrossBinding binding_toolbar = LayoutToolbarGrayWithCrossBinding.bind(toolbar);

      return new ViewPassResetBinding((ConstraintLayout) rootView, btnSend, llContainer, tilEmail,
          binding_toolbar);
    }
    // Reached only through a break. id then holds the ID whose lookup returned null, for example
    // R.id.tilEmail when the email field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
