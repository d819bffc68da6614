/*
 * Binds one quote row layout: a LinearLayout root with views for the pair name, bid, ask and
 * spread texts, two icons, a line container and a DashedLine. Callers use inflate or pass an
 * existing root to bind. bind resolves all eight children in a fixed order and builds the binding
 * only when every one is present. If a lookup comes back null, the remaining lookups are skipped
 * and a NullPointerException reports the resource name of that id.
 */
package com.valvonix.feature.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.feature.common.R;
import com.valvonix.feature.common.presentation.ui.view.DashedLine;

public final class QuoteItemPairBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llLine;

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

  /**
   * All nine views are stored as given in final fields, so a binding keeps pointing at the views
   * it was built from; a different root needs a new call to bind.
   */
  private QuoteItemPairBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAction,
      @NonNull ImageView ivArrow, @NonNull LinearLayout llLine, @NonNull AppCompatTextView tvAsk,
      @NonNull AppCompatTextView tvBid, @NonNull AppCompatTextView tvPair,
      @NonNull AppCompatTextView tvSpread, @NonNull DashedLine viewLine) {
    this.rootView = rootView;
    this.ivAction = ivAction;
    this.ivArrow = ivArrow;
    this.llLine = llLine;
    this.tvAsk = tvAsk;
    this.tvBid = tvBid;
    this.tvPair = tvPair;
    this.tvSpread = tvSpread;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuoteItemPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuoteItemPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned root as the row itself rather than the
    // parent; it is added below only when attachToParent is true.
    View root = inflater.inflate(R.layout.quote_item_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuoteItemPairBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id.
    int id;
    // The order of lookups decides which id is reported when several are missing: with both tvBid
    // and viewLine absent, the message names tvBid because it is searched first.
    missingId: {
      id = R.id.ivAction;
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.llLine;
      LinearLayout llLine = ViewBindings.findChildViewById(rootView, id);
      if (llLine == null) {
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
      // The generic lookup result is cast to DashedLine on assignment, so a view with this id of
      // another type fails with ClassCastException rather than the missing-id error.
      DashedLine viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child has been found.
      return new QuoteItemPairBinding((LinearLayout) rootView, ivAction, ivArrow, llLine, tvAsk,
          tvBid, tvPair, tvSpread, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
