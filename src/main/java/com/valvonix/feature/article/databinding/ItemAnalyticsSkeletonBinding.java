/*
 * Wraps the root CardView of the item_analytics_skeleton layout, which exposes no child views, so
 * binding needs no ID lookups. inflate inflates the layout, optionally adds it to the parent, and
 * hands the root to bind.
 */
package com.valvonix.feature.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valvonix.feature.article.R;

import java.util.Objects;

public final class ItemAnalyticsSkeletonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private ItemAnalyticsSkeletonBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnalyticsSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnalyticsSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachToParent true calls addView on it and so
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_analytics_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnalyticsSkeletonBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException naming rootView; after that, the only
    // requirement is that the root be a CardView.
    Objects.requireNonNull(rootView, "rootView");
    return new ItemAnalyticsSkeletonBinding((CardView) rootView);
  }
}
