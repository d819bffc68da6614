/*
 * Wraps the item_monthly_analytics_horizontal card layout, exposing the same five views as the
 * monthly item binding: a Barrier, an avatar ImageView, EllipsizingTextView name and date, and a
 * description text view. The inflate overloads inflate the layout and hand the root to bind, which
 * checks each ID in turn and constructs the binding only once all are found. A missing view stops
 * the search at that ID and produces a NullPointerException carrying its resource name.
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

public final class ItemMonthlyAnalyticsHorizontalBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final EllipsizingTextView tvDate;

  @NonNull
  public final AppCompatTextView tvDescription;

  /**
   * tvName and tvDate use EllipsizingTextView, so the layout must declare those IDs on that class
   * or a subclass or the lookup's cast fails.
   */
  @NonNull
  public final EllipsizingTextView tvName;

  private ItemMonthlyAnalyticsHorizontalBinding(@NonNull CardView rootView,
      @NonNull Barrier barrier, @NonNull ImageView ivAvatar, @NonNull EllipsizingTextView tvDate,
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
  public static ItemMonthlyAnalyticsHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMonthlyAnalyticsHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so layout parameters come from parent, and is added to it
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_monthly_analytics_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMonthlyAnalyticsHorizontalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup and read only after a break, so it names exactly the
    // first missing view; for example, a missing tvDescription leaves tvName unchecked.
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

      // Casting the root to CardView matches getRoot's return type; a different root class throws
      // ClassCastException.
      return new ItemMonthlyAnalyticsHorizontalBinding((CardView) rootView, barrier, ivAvatar,
          tvDate, tvDescription, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
