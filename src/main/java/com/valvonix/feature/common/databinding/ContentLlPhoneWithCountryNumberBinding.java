/*
 * Binds the layout for a phone number entered together with a country. It has a LinearLayoutCompat
 * root, two input wrappers each holding an edit field, and an error-hint text view. The inflate
 * overloads build the tree and pass it to bind. bind reuses the root as
 * contentPhoneWithCountryNumber and requires the five children in a fixed order, throwing with the
 * first missing id. The fields only give access to views and hold no input state of their own.
 */
package com.valvonix.feature.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.feature.common.R;
import com.valvonix.feature.common.presentation.ui.view.CustomTIL;
import com.valvonix.feature.common.presentation.ui.view.FixedTextInputEditText;

public final class ContentLlPhoneWithCountryNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Same object as rootView; bind assigns the cast root rather than searching for it.
   */
  @NonNull
  public final LinearLayoutCompat contentPhoneWithCountryNumber;

  /**
   * Both edit fields use FixedTextInputEditText and both wrappers use CustomTIL from the common
   * ui.view package, so the layout must declare those classes or subclasses under these ids.
   */
  @NonNull
  public final FixedTextInputEditText etCountryIet;

  @NonNull
  public final FixedTextInputEditText phoneIet;

  @NonNull
  public final CustomTIL tilCountry;

  @NonNull
  public final CustomTIL tilPhone;

  @NonNull
  public final AppCompatTextView tvErrHint;

  private ContentLlPhoneWithCountryNumberBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat contentPhoneWithCountryNumber,
      @NonNull FixedTextInputEditText etCountryIet, @NonNull FixedTextInputEditText phoneIet,
      @NonNull CustomTIL tilCountry, @NonNull CustomTIL tilPhone,
      @NonNull AppCompatTextView tvErrHint) {
    this.rootView = rootView;
    this.contentPhoneWithCountryNumber = contentPhoneWithCountryNumber;
    this.etCountryIet = etCountryIet;
    this.phoneIet = phoneIet;
    this.tilCountry = tilCountry;
    this.tilPhone = tilPhone;
    this.tvErrHint = tvErrHint;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentLlPhoneWithCountryNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLlPhoneWithCountryNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the root itself comes back for bind; attaching happens
    // only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.content_ll_phone_with_country_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLlPhoneWithCountryNumberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayoutCompat fails with
      // ClassCastException and not with the missing-id message.
      LinearLayoutCompat contentPhoneWithCountryNumber = (LinearLayoutCompat) rootView;

      // The checks run edit fields first, then wrappers, then the hint. If the layout lacks both
      // tilPhone and tvErrHint, the error names tilPhone.
      id = R.id.etCountryIet;
      FixedTextInputEditText etCountryIet = ViewBindings.findChildViewById(rootView, id);
      if (etCountryIet == null) {
        break missingId;
      }

      id = R.id.phoneIet;
      FixedTextInputEditText phoneIet = ViewBindings.findChildViewById(rootView, id);
      if (phoneIet == null) {
        break missingId;
      }

      id = R.id.tilCountry;
      CustomTIL tilCountry = ViewBindings.findChildViewById(rootView, id);
      if (tilCountry == null) {
        break missingId;
      }

      id = R.id.tilPhone;
      CustomTIL tilPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilPhone == null) {
        break missingId;
      }

      id = R.id.tvErrHint;
      AppCompatTextView tvErrHint = ViewBindings.findChildViewById(rootView, id);
      if (tvErrHint == null) {
        break missingId;
      }

      // All five lookups have passed, so every field the constructor stores is non-null.
      return new ContentLlPhoneWithCountryNumberBinding((LinearLayoutCompat) rootView,
          contentPhoneWithCountryNumber, etCountryIet, phoneIet, tilCountry, tilPhone, tvErrHint);
    }
    // Converts the failed id into a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
