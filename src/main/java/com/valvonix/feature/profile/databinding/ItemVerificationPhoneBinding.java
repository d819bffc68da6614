/*
 * Wraps the item_verification_phone layout, a LinearLayout root holding two buttons and two text
 * views. inflate builds the tree and passes its root to bind. bind finds btnChangeNumber,
 * btnVerify, tvPhoneNumber and tvVerification in that order and throws on the first one absent, so
 * a constructed binding always holds all four views. The public fields let callers show the number
 * and verification text and attach handlers to the buttons without searching the tree again.
 */
package com.valvonix.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.feature.profile.R;

public final class ItemVerificationPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnChangeNumber;

  @NonNull
  public final AppCompatButton btnVerify;

  @NonNull
  public final AppCompatTextView tvPhoneNumber;

  @NonNull
  public final AppCompatTextView tvVerification;

  private ItemVerificationPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnChangeNumber, @NonNull AppCompatButton btnVerify,
      @NonNull AppCompatTextView tvPhoneNumber, @NonNull AppCompatTextView tvVerification) {
    this.rootView = rootView;
    this.btnChangeNumber = btnChangeNumber;
    this.btnVerify = btnVerify;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvVerification = tvVerification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVerificationPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the view is inflated detached, without any parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVerificationPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachment is deferred to addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_verification_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVerificationPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    // Each null result breaks out of this block to the error path; the constructor below runs only
    // after all four lookups succeed.
    missingId: {
      id = R.id.btnChangeNumber;
      AppCompatButton btnChangeNumber = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeNumber == null) {
        break missingId;
      }

      id = R.id.btnVerify;
      AppCompatButton btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      AppCompatTextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvVerification;
      AppCompatTextView tvVerification = ViewBindings.findChildViewById(rootView, id);
      if (tvVerification == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type throws ClassCastException here.
      return new ItemVerificationPhoneBinding((LinearLayout) rootView, btnChangeNumber, btnVerify,
          tvPhoneNumber, tvVerification);
    }
    // For example, a layout lacking tvPhoneNumber passes the two button lookups and stops with id
    // equal to R.id.tvPhoneNumber, which getResourceName turns into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
