/*
 * Wraps the content_contact_item layout, whose root is a LinearLayoutCompat holding a card, an
 * icon and a text view. inflate builds the view tree, attaches it only if asked, and always passes
 * the root to bind. bind looks up the three children by id and stores them in final fields.
 * Because both inflate paths end in bind, a layout that lacks any of the three ids fails the same
 * way whichever entry point is used.
 */
package com.valvonix.feature.contactus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.feature.contactus.R;

public final class ContentContactItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageView ivContact;

  @NonNull
  public final AppCompatTextView tvTxt;

  private ContentContactItemBinding(@NonNull LinearLayoutCompat rootView, @NonNull CardView card,
      @NonNull AppCompatImageView ivContact, @NonNull AppCompatTextView tvTxt) {
    this.rootView = rootView;
    this.card = card;
    this.ivContact = ivContact;
    this.tvTxt = tvTxt;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout params, but attaching is left to the next step.
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.content_contact_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentContactItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.ivContact;
      AppCompatImageView ivContact = ViewBindings.findChildViewById(rootView, id);
      if (ivContact == null) {
        break missingId;
      }

      id = R.id.tvTxt;
      AppCompatTextView tvTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvTxt == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayoutCompat; a root of any other type
      // throws ClassCastException here.
      return new ContentContactItemBinding((LinearLayoutCompat) rootView, card, ivContact, tvTxt);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null. For
    // example, if card and ivContact are found but tvTxt is not, the message names tvTxt's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
