/*
 * Binds the item_contact layout, whose root is a MaterialCardView, to six child views: a flag
 * image, a country name, phone title and value texts, and two image buttons. inflate creates the
 * tree and gives its root to bind. bind resolves the six children in a fixed order and builds the
 * binding only when all of them are found. Callers then use the public final fields instead of
 * searching the tree again, and getRoot returns the card to be placed in a list or parent.
 */
package com.valvonix.feature.contactus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.feature.contactus.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemContactBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView countryFlagImageView;

  @NonNull
  public final AppCompatTextView countryNameTextView;

  @NonNull
  public final ImageButton messageBtn;

  @NonNull
  public final AppCompatTextView phoneTitleTextView;

  @NonNull
  public final AppCompatTextView phoneValueTextView;

  @NonNull
  public final ImageButton telegramBtn;

  private ItemContactBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView countryFlagImageView, @NonNull AppCompatTextView countryNameTextView,
      @NonNull ImageButton messageBtn, @NonNull AppCompatTextView phoneTitleTextView,
      @NonNull AppCompatTextView phoneValueTextView, @NonNull ImageButton telegramBtn) {
    this.rootView = rootView;
    this.countryFlagImageView = countryFlagImageView;
    this.countryNameTextView = countryNameTextView;
    this.messageBtn = messageBtn;
    this.phoneTitleTextView = phoneTitleTextView;
    this.phoneValueTextView = phoneValueTextView;
    this.telegramBtn = telegramBtn;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent gives a detached view inflated without any parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the add happens below, so bind always receives the item root
    // rather than the parent. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    // Each failed lookup breaks out of this labelled block to the shared error path, so the
    // constructor is reached only when every lookup returned a view.
    missingId: {
      id = R.id.countryFlagImageView;
      ImageView countryFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (countryFlagImageView == null) {
        break missingId;
      }

      id = R.id.countryNameTextView;
      AppCompatTextView countryNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (countryNameTextView == null) {
        break missingId;
      }

      id = R.id.messageBtn;
      ImageButton messageBtn = ViewBindings.findChildViewById(rootView, id);
      if (messageBtn == null) {
        break missingId;
      }

      id = R.id.phoneTitleTextView;
      AppCompatTextView phoneTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneTitleTextView == null) {
        break missingId;
      }

      id = R.id.phoneValueTextView;
      AppCompatTextView phoneValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneValueTextView == null) {
        break missingId;
      }

      id = R.id.telegramBtn;
      ImageButton telegramBtn = ViewBindings.findChildViewById(rootView, id);
      if (telegramBtn == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a MaterialCardView; any other root type throws
      // ClassCastException.
      return new ItemContactBinding((MaterialCardView) rootView, countryFlagImageView,
          countryNameTextView, messageBtn, phoneTitleTextView, phoneValueTextView, telegramBtn);
    }
    // For example, if messageBtn is missing, the flag and country name lookups succeed, id is left
    // at R.id.messageBtn, and the three later views are never looked up. getResourceName turns
    // that id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
