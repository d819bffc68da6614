/*
 * Gives typed handles to the eight child views of item_pair_constr under its ConstraintLayout
 * root: an action image, two LinearLayouts, four text views and a DashedLine. Inflation always
 * goes through bind, which checks the children one by one and stops at the first missing one.
 * Either every field is set or no binding is returned. The instance only stores references;
 * reading or changing view content is left to its callers.
 */
package com.valvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.R;
import com.valvonix.feature.common.presentation.ui.view.DashedLine;

public final class ItemPairConstrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final LinearLayout llLine;

  @NonNull
  public final LinearLayout llPair;

  @NonNull
  public final AppCompatTextView tvAsk;

  @NonNull
  public final AppCompatTextView tvBid;

  @NonNull
  public final AppCompatTextView tvPair;

  @NonNull
  public final AppCompatTextView tvSpread;

  @NonNull
  public final DashedLine viewLine;

  private ItemPairConstrBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAction,
      @NonNull LinearLayout llLine, @NonNull LinearLayout llPair, @NonNull AppCompatTextView tvAsk,
      @NonNull AppCompatTextView tvBid, @NonNull AppCompatTextView tvPair,
      @NonNull AppCompatTextView tvSpread, @NonNull DashedLine viewLine) {
    this.rootView = rootView;
    this.ivAction = ivAction;
    this.llLine = llLine;
    this.llPair = llPair;
    this.tvAsk = tvAsk;
    this.tvBid = tvBid;
    this.tvPair = tvPair;
    this.tvSpread = tvSpread;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPairConstrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPairConstrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root rather than parent; bind
    // needs that root to search its children.
    View root = inflater.inflate(R.layout.item_pair_constr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPairConstrBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is ivAction, llLine, llPair, tvAsk, tvBid, tvPair, tvSpread, viewLine. If,
      // say, tvAsk and viewLine are both missing, id stops at R.id.tvAsk and the message names
      // only tvAsk.
      id = R.id.ivAction;
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.llLine;
      LinearLayout llLine = ViewBindings.findChildViewById(rootView, id);
      if (llLine == null) {
        break missingId;
      }

      id = R.id.llPair;
      LinearLayout llPair = ViewBindings.findChildViewById(rootView, id);
      if (llPair == null) {
        break missingId;
      }

      id = R.id.tvAsk;
      AppCompatTextView tvAsk = ViewBindings.findChildViewById(rootView, id);
      if (tvAsk == null) {
        break missingId;
      }

      id = R.id.tvBid;
      AppCompatTextView tvBid = ViewBindings.findChildViewById(rootView, id);
      if (tvBid == null) {
        break missingId;
      }

      id = R.id.tvPair;
      AppCompatTextView tvPair = ViewBindings.findChildViewById(rootView, id);
      if (tvPair == null) {
        break missingId;
      }

      id = R.id.tvSpread;
      AppCompatTextView tvSpread = ViewBindings.findChildViewById(rootView, id);
      if (tvSpread == null) {
        break missingId;
      }

      id = R.id.viewLine;
      // DashedLine is assigned through the generic return type, so a view with this ID but of a
      // different class raises ClassCastException here, not the missing-view error.
      DashedLine viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, after all eight lookups, so a wrong root type shows
      // up only once the children are confirmed.
      return new ItemPairConstrBinding((ConstraintLayout) rootView, ivAction, llLine, llPair, tvAsk,
          tvBid, tvPair, tvSpread, viewLine);
    }
    // getResourceName turns the numeric ID into its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
