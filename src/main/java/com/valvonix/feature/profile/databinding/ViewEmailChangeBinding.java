/*
 * Wraps the email change screen. It binds a send button, a progress bar, a ScrollView, a CustomTIL
 * input, a message text view and a toolbar exposed as a nested LayoutToolbarGrayBinding. inflate
 * builds the layout and passes it to bind. bind checks six children by id in a fixed order, wraps
 * the toolbar child in its own binding, then builds this object. If a lookup returns null, no
 * binding is built and the exception names that id. Fields are final and set only by the private
 * constructor.
 */
package com.valvonix.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.feature.common.databinding.LayoutToolbarGrayBinding;
import com.valvonix.feature.common.presentation.ui.view.CustomTIL;
import com.valvonix.feature.profile.R;

public final class ViewEmailChangeBinding implements ViewBinding {
  /**
   * Root of the screen. A root of any type other than ConstraintLayout fails the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSend;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final CustomTIL tilEmail;

  /**
   * Held as a binding, not a view, so its inner widgets come from that object.
   */
  @NonNull
  public final LayoutToolbarGrayBinding toolbarLayout;

  @NonNull
  public final AppCompatTextView tvMessage;

  private ViewEmailChangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSend, @NonNull ProgressBar progressBar, @NonNull ScrollView sv,
      @NonNull CustomTIL tilEmail, @NonNull LayoutToolbarGrayBinding toolbarLayout,
      @NonNull AppCompatTextView tvMessage) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.progressBar = progressBar;
    this.sv = sv;
    this.tilEmail = tilEmail;
    this.toolbarLayout = toolbarLayout;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmailChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no container, no attaching, no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmailChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives correct layout params without adding the view.
    // The addView below adds it only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_email_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmailChangeBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // The checks follow this sequence: btnSend, progressBar, sv, tilEmail, toolbarLayout,
      // tvMessage. With two children missing, say sv and tvMessage, the error names sv.
      id = R.id.btnSend;
      AppCompatButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sv;
      ScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      // The lookup returns the view typed as CustomTIL. A child with this id of an unrelated type
      // fails at this assignment.
      CustomTIL tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Runs only after the toolbar view was found. If tvMessage is then missing, this wrapper is
      // simply discarded by the throw.
      LayoutToolbarGrayBinding binding_toolbarLayout = LayoutToolbarGrayBinding.bind(toolbarLayout);

      id = R.id.tvMessage;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // All six lookups succeeded, so each public field holds a non-null reference.
      return new ViewEmailChangeBinding((ConstraintLayout) rootView, btnSend, progressBar, sv,
          tilEmail, binding_toolbarLayout, tvMessage);
    }
    // Turns the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
