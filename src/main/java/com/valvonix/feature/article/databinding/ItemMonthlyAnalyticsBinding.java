/*
 * Wraps the item_monthly_analytics card layout, exposing an avatar image, name and date in
 * EllipsizingTextView, a description text view and a ConstraintLayout Barrier. inflate inflates
 * the layout and passes its root to bind, which resolves all five children in a fixed order and
 * builds the binding only when every one is present. Each field is typed to the class its lookup
 * is cast to, so a view with a matching ID but a different class fails with a ClassCastException
 * rather than the missing-view error.
 */
package com.valvonix.feature.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.feature.article.R;
import com.valvonix.feature.common.presentation.ui.view.EllipsizingTextView;

public final class ItemMonthlyAnalyticsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The Barrier only positions sibling views, yet bind still requires it and fails if the layout
   * drops it.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final EllipsizingTextView tvDate;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final EllipsizingTextView tvName;

  private ItemMonthlyAnalyticsBinding(@NonNull CardView rootView, @NonNull Barrier barrier,
      @NonNull ImageView ivAvatar, @NonNull EllipsizingTextView tvDate,
      @NonNull AppCompatTextView tvDescription, @NonNull EllipsizingTextView tvName) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.ivAvatar = ivAvatar;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMonthlyAnalyticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMonthlyAnalyticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets the parent supply layout parameters without adding the view; the
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_monthly_analytics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMonthlyAnalyticsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order matters for the error: if barrier is found but ivAvatar is not, id is left as
    // R.id.ivAvatar, the name, date and description lookups never run, and the message names
    // ivAvatar.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvDate;
      EllipsizingTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvName;
      EllipsizingTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a CardView; the five found views are passed in the same order as the
      // fields.
      return new ItemMonthlyAnalyticsBinding((CardView) rootView, barrier, ivAvatar, tvDate,
          tvDescription, tvName);
    }
    // getResourceName turns the numeric ID into its package:type/entry form so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
