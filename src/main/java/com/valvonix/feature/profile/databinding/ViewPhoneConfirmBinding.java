/*
 * Binds the views of the view_phone_confirm layout, a screen with a code entry field, resend
 * button, counters and a state area, to typed fields. The inflate overloads inflate the layout
 * unattached, optionally add it to a parent and then delegate to bind. bind resolves each child id
 * in a fixed order. Two included layouts, layoutState and toolbarLayout, are wrapped in their own
 * bindings. The first missing id aborts the binding with an exception naming that resource.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.feature.common.databinding.LayoutStateBinding;
import com.valvonix.feature.common.databinding.LayoutToolbarGrayBinding;
import com.valvonix.feature.profile.R;
import com.chaos.view.PinView;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class ViewPhoneConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View because only its presence and identity are needed; no subclass methods are
   * exposed.
   */
  @NonNull
  public final View attemptsBeforePadding;

  @NonNull
  public final AppCompatButton btResend;

  @NonNull
  public final PinView etCode;

  /**
   * A nested binding: callers reach the state layout's children through it rather than through
   * this class.
   */
  @NonNull
  public final LayoutStateBinding layoutState;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final LayoutToolbarGrayBinding toolbarLayout;

  @NonNull
  public final AppCompatTextView tvAttempts;

  @NonNull
  public final AppCompatTextView tvCounter;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final LinearLayoutCompat viewPhoneCardNotConfirm;

  /**
   * Assigns each argument unchanged. Every reference is non-null because bind stops before
   * reaching the constructor otherwise.
   */
  private ViewPhoneConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull View attemptsBeforePadding, @NonNull AppCompatButton btResend,
      @NonNull PinView etCode, @NonNull LayoutStateBinding layoutState, @NonNull ScrollView sv,
      @NonNull LayoutToolbarGrayBinding toolbarLayout, @NonNull AppCompatTextView tvAttempts,
      @NonNull AppCompatTextView tvCounter, @NonNull AppCompatTextView tvMessage,
      @NonNull LinearLayoutCompat viewPhoneCardNotConfirm) {
    this.rootView = rootView;
    this.attemptsBeforePadding = attemptsBeforePadding;
    this.btResend = btResend;
    this.etCode = etCode;
    this.layoutState = layoutState;
    this.sv = sv;
    this.toolbarLayout = toolbarLayout;
    this.tvAttempts = tvAttempts;
    this.tvCounter = tvCounter;
    this.tvMessage = tvMessage;
    this.viewPhoneCardNotConfirm = viewPhoneCardNotConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhoneConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhoneConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that the returned view is the layout root, which bind
    // needs. A parent passed when attachToParent is true must be non-null for the addView call
    // below.
    View root = inflater.inflate(R.layout.view_phone_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhoneConfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A break leaves this block early with id set to the first id that could not be found. A
    // normal pass ends in the return and never reaches the throw.
    missingId: {
      id = R.id.attemptsBeforePadding;
      View attemptsBeforePadding = ViewBindings.findChildViewById(rootView, id);
      if (attemptsBeforePadding == null) {
        break missingId;
      }

      id = R.id.btResend;
      AppCompatButton btResend = ViewBindings.findChildViewById(rootView, id);
      if (btResend == null) {
        break missingId;
      }

      id = R.id.etCode;
      PinView etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      // layoutState and toolbarLayout are both searched from rootView, not from each other, so
      // their order in the layout does not matter for these lookups.
      id = R.id.layoutState;
      View layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }
      // The found view is wrapped by the state layout's own binding before the next lookup.
      LayoutStateBinding binding_layoutState = LayoutStateBinding.bind(layoutState);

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

      id = R.id.tvAttempts;
      AppCompatTextView tvAttempts = ViewBindings.findChildViewById(rootView, id);
      if (tvAttempts == null) {
        break missingId;
      }

      id = R.id.tvCounter;
      AppCompatTextView tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The resource id is written in snake case while the field is camel case; a rename must
      // change the id reference here, not the field name.
      id = R.id.view_phone_card_not_confirm;
      LinearLayoutCompat viewPhoneCardNotConfirm = ViewBindings.findChildViewById(rootView, id);
      if (viewPhoneCardNotConfirm == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a root of any other type throws ClassCastException at
      // this point.
      return new ViewPhoneConfirmBinding((ConstraintLayout) rootView, attemptsBeforePadding,
          btResend, etCode, binding_layoutState, sv, binding_toolbarLayout, tvAttempts, tvCounter,
          tvMessage, viewPhoneCardNotConfirm);
    }
    // Turns the integer id into its resource name so the exception message shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
