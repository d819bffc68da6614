/*
 * Binds the view_login layout. inflate builds the tree, and bind resolves by ID, in this order,
 * the login button, the forgot-password row, the two CustomTIL inputs, an included toolbar and the
 * app-version text. The toolbar is wrapped in its own binding type, and llContainer is the root
 * itself. The first view not found stops binding and raises a NullPointerException carrying that
 * view's resource name, so a returned binding has every field set.
 */
package com.valvonix.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.auth.R;
import com.valvonix.feature.common.databinding.LayoutToolbarGrayWithCrossBinding;
import com.valvonix.feature.common.presentation.ui.view.CustomTIL;

public final class ViewLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  /**
   * This is the same object as rootView, obtained by a cast in bind.
   */
  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final LinearLayout llForgotPassword;

  @NonNull
  public final CustomTIL tilLogin;

  @NonNull
  public final CustomTIL tilPassword;

  @NonNull
  public final LayoutToolbarGrayWithCrossBinding toolbar;

  @NonNull
  public final AppCompatTextView tvAppVersion;

  private ViewLoginBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnLogin,
      @NonNull ConstraintLayout llContainer, @NonNull LinearLayout llForgotPassword,
      @NonNull CustomTIL tilLogin, @NonNull CustomTIL tilPassword,
      @NonNull LayoutToolbarGrayWithCrossBinding toolbar,
      @NonNull AppCompatTextView tvAppVersion) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.llContainer = llContainer;
    this.llForgotPassword = llForgotPassword;
    this.tilLogin = tilLogin;
    this.tilPassword = tilPassword;
    this.toolbar = toolbar;
    this.tvAppVersion = tvAppVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout root is returned rather than parent. addView then
    // attaches it when attachToParent is true.
    View root = inflater.inflate(R.layout.view_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoginBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still set to the failing ID. The code after
    // the block turns that ID into the exception message.
    missingId: {
      id = R.id.btnLogin;
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      // Casts the root itself and fails with ClassCastException if the layout root is not a
      // ConstraintLayout.
      ConstraintLayout llContainer = (ConstraintLayout) rootView;

      id = R.id.llForgotPassword;
      LinearLayout llForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (llForgotPassword == null) {
        break missingId;
      }

      id = R.id.tilLogin;
      CustomTIL tilLogin = ViewBindings.findChildViewById(rootView, id);
      if (tilLogin == null) {
        break missingId;
      }

      id = R.id.tilPassword;
      CustomTIL tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because it is an included layout. Its binding object is built
      // from it on the next step.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutToolbarGrayWithCrossBinding binding_toolbar = LayoutToolbarGrayWithCrossBinding.bind(toolbar);

      id = R.id.tvAppVersion;
      AppCompatTextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      // Argument order follows the constructor. tilLogin and tilPassword share a type, so swapping
      // them would still compile.
      return new ViewLoginBinding((ConstraintLayout) rootView, btnLogin, llContainer,
          llForgotPassword, tilLogin, tilPassword, binding_toolbar, tvAppVersion);
    }
    // For example, a layout without tvAppVersion arrives here with id equal to R.id.tvAppVersion,
    // and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
