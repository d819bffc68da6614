/*
 * Wraps an inflated cell_to_view_buy_sell layout, exposing its ConstraintLayout root and four
 * required children: a CellBackgroundAnimation and three text views. Both inflate overloads lead
 * into bind, the single place where the children are located and checked. Callers that already
 * hold an inflated view can call bind directly.
 */
package com.example.greetingonboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.greetingonboarding.R;
import com.example.greetingonboarding.utils.CellBackgroundAnimation;

public final class CellToViewBuySellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CellBackgroundAnimation backgAnim;

  @NonNull
  public final AppCompatTextView tvAsk;

  @NonNull
  public final AppCompatTextView tvBid;

  @NonNull
  public final AppCompatTextView tvLogo;

  private CellToViewBuySellBinding(@NonNull ConstraintLayout rootView,
      @NonNull CellBackgroundAnimation backgAnim, @NonNull AppCompatTextView tvAsk,
      @NonNull AppCompatTextView tvBid, @NonNull AppCompatTextView tvLogo) {
    this.rootView = rootView;
    this.backgAnim = backgAnim;
    this.tvAsk = tvAsk;
    this.tvBid = tvBid;
    this.tvLogo = tvLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellToViewBuySellBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root, so whatever container
    // later receives the view applies its own defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellToViewBuySellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_to_view_buy_sell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellToViewBuySellBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, backgAnim first. If both tvAsk and tvBid are missing, only tvAsk
    // is reported, because the break leaves at the first null.
    missingId: {
      id = R.id.backgAnim;
      CellBackgroundAnimation backgAnim = ViewBindings.findChildViewById(rootView, id);
      if (backgAnim == null) {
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

      id = R.id.tvLogo;
      AppCompatTextView tvLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvLogo == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even after every child was found.
      return new CellToViewBuySellBinding((ConstraintLayout) rootView, backgAnim, tvAsk, tvBid,
          tvLogo);
    }
    // getResourceName turns the int id back into its package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
