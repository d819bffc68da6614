/*
 * Binds the views of the view_phone_new layout: a send button, a title, a scroll container, and
 * two included layouts for the phone-with-country input and the toolbar. inflate produces an
 * unattached root, optionally adds it to a parent, and then calls bind. bind resolves the ids in
 * order and builds the binding only if all five are found; otherwise it throws, naming the first
 * missing id.
 */
package com.valvonix.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.feature.common.databinding.ContentLlPhoneWithCountryNumberBinding;
import com.valvonix.feature.common.databinding.LayoutToolbarGrayBinding;
import com.valvonix.feature.profile.R;

public final class ViewPhoneNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSend;

  /**
   * A nested binding for the included phone and country layout, whose inner views are reached
   * through its own fields.
   */
  @NonNull
  public final ContentLlPhoneWithCountryNumberBinding llPhoneCountry;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final LayoutToolbarGrayBinding toolbarLayout;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ViewPhoneNewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnSend,
      @NonNull ContentLlPhoneWithCountryNumberBinding llPhoneCountry, @NonNull ScrollView sv,
      @NonNull LayoutToolbarGrayBinding toolbarLayout, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.llPhoneCountry = llPhoneCountry;
    this.sv = sv;
    this.toolbarLayout = toolbarLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhoneNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhoneNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; attaching to parent, which must
    // then be non-null, happens separately.
    View root = inflater.inflate(R.layout.view_phone_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhoneNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // When a lookup fails, the break jumps to the throw with id still set to that lookup's id;
    // later ids are never checked.
    missingId: {
      id = R.id.btnSend;
      AppCompatButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      // The include is found as a plain View first, so the usual null check applies before it is
      // wrapped.
      id = R.id.llPhoneCountry;
      View llPhoneCountry = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneCountry == null) {
        break missingId;
      }
      ContentLlPhoneWithCountryNumberBinding binding_llPhoneCountry = ContentLlPhoneWithCountryNumberBinding.bind(llPhoneCountry);

      id = R.id.sv;
      ScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      LayoutToolbarGrayBinding binding_toolbarLayout = LayoutToolbarGrayBinding.bind(toolbarLayout);

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new ViewPhoneNewBinding((ConstraintLayout) rootView, btnSend, binding_llPhoneCountry,
          sv, binding_toolbarLayout, tvTitle);
    }
    // Maps the failing id to its resource name for the exception message, so bind never returns
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
