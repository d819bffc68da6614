/*
 * Exposes the views of item_email: a text view, emailTextView, and an image, tvEmailSupportIcon,
 * inside a MaterialCardView root. Both inflate overloads end in bind, which looks the two views up
 * by ID. If a view is not found, bind throws a NullPointerException naming the first missing one,
 * so a returned binding has no null fields.
 */
package com.valvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemEmailBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView emailTextView;

  @NonNull
  public final ImageView tvEmailSupportIcon;

  private ItemEmailBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView emailTextView, @NonNull ImageView tvEmailSupportIcon) {
    this.rootView = rootView;
    this.emailTextView = emailTextView;
    this.tvEmailSupportIcon = tvEmailSupportIcon;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_email, parent, false);
    // Runs after inflation, so the root is added as the parent's last child; a null parent with
    // attachToParent true fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emailTextView;
      AppCompatTextView emailTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailTextView == null) {
        break missingId;
      }

      // id is reassigned before each lookup, which lets the code after the labelled block report
      // which view was missing.
      id = R.id.tvEmailSupportIcon;
      ImageView tvEmailSupportIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailSupportIcon == null) {
        break missingId;
      }

      // Both arguments are non-null here because each null result broke out of the block.
      return new ItemEmailBinding((MaterialCardView) rootView, emailTextView, tvEmailSupportIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
