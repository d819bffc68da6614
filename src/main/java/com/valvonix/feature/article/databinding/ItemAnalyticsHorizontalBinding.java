/*
 * Wraps the item_analytics_horizontal card layout, exposing the same date and description text
 * views as the vertical item binding. The inflate overloads inflate the layout, optionally add it
 * to a parent, and hand the root to bind. bind looks up each required child by ID and either
 * builds the binding or throws a NullPointerException naming the first view it could not find.
 */
package com.valvonix.feature.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.feature.article.R;

public final class ItemAnalyticsHorizontalBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvDescription;

  private ItemAnalyticsHorizontalBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvDescription) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnalyticsHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnalyticsHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout parameters; adding to it happens in the next step,
    // which dereferences parent, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_analytics_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnalyticsHorizontalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so breaking out leaves id pointing at the view that
    // failed and the later lookups are skipped.
    missingId: {
      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CardView, matching the type getRoot returns.
      return new ItemAnalyticsHorizontalBinding((CardView) rootView, tvDate, tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
