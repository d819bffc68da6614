/*
 * Wraps the item_verification_email layout, a LinearLayout root with two buttons and two text
 * views. inflate creates the tree and routes its root through bind. bind resolves btnChangeEmail,
 * btnVerify, tvEmail and tvVerification in that order and constructs the binding only when all
 * four exist. Callers then read the public fields to fill in the email text and to set up the two
 * buttons.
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

public final class ItemVerificationEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnChangeEmail;

  @NonNull
  public final AppCompatButton btnVerify;

  @NonNull
  public final AppCompatTextView tvEmail;

  @NonNull
  public final AppCompatTextView tvVerification;

  private ItemVerificationEmailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnChangeEmail, @NonNull AppCompatButton btnVerify,
      @NonNull AppCompatTextView tvEmail, @NonNull AppCompatTextView tvVerification) {
    this.rootView = rootView;
    this.btnChangeEmail = btnChangeEmail;
    this.btnVerify = btnVerify;
    this.tvEmail = tvEmail;
    this.tvVerification = tvVerification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVerificationEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVerificationEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps bind's input the layout root; the add below needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_verification_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVerificationEmailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    // Lookups stop at the first missing view, so later ids are never checked once one fails.
    missingId: {
      id = R.id.btnChangeEmail;
      AppCompatButton btnChangeEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeEmail == null) {
        break missingId;
      }

      id = R.id.btnVerify;
      AppCompatButton btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      AppCompatTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvVerification;
      AppCompatTextView tvVerification = ViewBindings.findChildViewById(rootView, id);
      if (tvVerification == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; any other root type throws
      // ClassCastException.
      return new ItemVerificationEmailBinding((LinearLayout) rootView, btnChangeEmail, btnVerify,
          tvEmail, tvVerification);
    }
    // id still holds the failing lookup's id. For example, if btnVerify is absent, the message
    // names btnVerify's resource, and tvEmail and tvVerification are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
