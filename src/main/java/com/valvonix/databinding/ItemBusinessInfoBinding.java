/*
 * Wraps the item_business_info layout, whose root is a MaterialCardView holding a single required
 * text view, tvBusinessHoursDesc. Callers either inflate it, which routes the new root through
 * bind, or call bind directly on an existing view. bind finds the text view by ID and throws if it
 * is missing.
 */
package com.valvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemBusinessInfoBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView tvBusinessHoursDesc;

  private ItemBusinessInfoBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView tvBusinessHoursDesc) {
    this.rootView = rootView;
    this.tvBusinessHoursDesc = tvBusinessHoursDesc;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBusinessInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBusinessInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; a true attachToParent then adds it to parent
    // explicitly.
    View root = inflater.inflate(R.layout.item_business_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBusinessInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvBusinessHoursDesc;
      AppCompatTextView tvBusinessHoursDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessHoursDesc == null) {
        break missingId;
      }

      return new ItemBusinessInfoBinding((MaterialCardView) rootView, tvBusinessHoursDesc);
    }
    // With only one lookup, id here is always R.id.tvBusinessHoursDesc; getResourceName turns it
    // into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
