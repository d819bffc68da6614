/*
 * Binds the item_trading_header layout's four AppCompatTextView children. inflate creates the
 * tree, which has a LinearLayout root, and passes it to bind. bind finds each text view by id and
 * throws a NullPointerException naming the first one absent, so a returned binding always has all
 * four fields set.
 */
package com.valvonix.quotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.quotes.R;

/**
 * Holder for the root and the four text views; all fields are final and assigned only in the
 * constructor.
 */
public final class ItemTradingHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvAsk;

  @NonNull
  public final AppCompatTextView tvBid;

  @NonNull
  public final AppCompatTextView tvInstrument;

  @NonNull
  public final AppCompatTextView tvSpread;

  private ItemTradingHeaderBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvAsk,
      @NonNull AppCompatTextView tvBid, @NonNull AppCompatTextView tvInstrument,
      @NonNull AppCompatTextView tvSpread) {
    this.rootView = rootView;
    this.tvAsk = tvAsk;
    this.tvBid = tvBid;
    this.tvInstrument = tvInstrument;
    this.tvSpread = tvSpread;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTradingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTradingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's root as the returned view for bind; parent is used only for
    // layout params and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_trading_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTradingHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id tracks the lookup in progress, in the order tvAsk, tvBid, tvInstrument, tvSpread.
    // Example: with tvBid and tvSpread both absent, the break happens at tvBid, so only that id is
    // reported.
    missingId: {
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

      id = R.id.tvInstrument;
      AppCompatTextView tvInstrument = ViewBindings.findChildViewById(rootView, id);
      if (tvInstrument == null) {
        break missingId;
      }

      id = R.id.tvSpread;
      AppCompatTextView tvSpread = ViewBindings.findChildViewById(rootView, id);
      if (tvSpread == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a LinearLayout
      // throws a ClassCastException here rather than earlier.
      return new ItemTradingHeaderBinding((LinearLayout) rootView, tvAsk, tvBid, tvInstrument,
          tvSpread);
    }
    // The resource name, in package:id/entry form, is what identifies the missing view in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
