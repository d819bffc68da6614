/*
 * Wraps an inflated onboarding_finaly_slider layout: a ConstraintLayout root holding a done
 * button, two FrameLayouts, a CardView and two title text views. Both inflate overloads hand the
 * inflated root to bind. bind is the only path to the private constructor, and it checks all six
 * children before any binding exists. Code that already owns an inflated view of this layout can
 * call bind on it directly.
 */
package com.example.greetingonboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.greetingonboarding.R;

public final class OnboardingFinalySliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btDone;

  @NonNull
  public final FrameLayout cardFrame;

  @NonNull
  public final CardView cvCardTwo;

  /**
   * includeCardMt is typed as FrameLayout, so the view carrying this id must be a FrameLayout, or
   * bind fails with ClassCastException when assigning it.
   */
  @NonNull
  public final FrameLayout includeCardMt;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitleTwo;

  private OnboardingFinalySliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btDone, @NonNull FrameLayout cardFrame,
      @NonNull CardView cvCardTwo, @NonNull FrameLayout includeCardMt,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTitleTwo) {
    this.rootView = rootView;
    this.btDone = btDone;
    this.cardFrame = cardFrame;
    this.cvCardTwo = cvCardTwo;
    this.includeCardMt = includeCardMt;
    this.tvTitle = tvTitle;
    this.tvTitleTwo = tvTitleTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingFinalySliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingFinalySliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; that step is done below so that bind always receives
    // the inflated root and not the parent.
    View root = inflater.inflate(R.layout.onboarding_finaly_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingFinalySliderBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order btDone, cardFrame, cvCardTwo, includeCardMt, tvTitle, tvTitleTwo.
    // The first null breaks out with id left on that view, so if cvCardTwo and tvTitle are both
    // absent, only cvCardTwo is reported.
    missingId: {
      id = R.id.btDone;
      AppCompatButton btDone = ViewBindings.findChildViewById(rootView, id);
      if (btDone == null) {
        break missingId;
      }

      id = R.id.cardFrame;
      FrameLayout cardFrame = ViewBindings.findChildViewById(rootView, id);
      if (cardFrame == null) {
        break missingId;
      }

      id = R.id.cvCardTwo;
      CardView cvCardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cvCardTwo == null) {
        break missingId;
      }

      id = R.id.includeCardMt;
      FrameLayout includeCardMt = ViewBindings.findChildViewById(rootView, id);
      if (includeCardMt == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleTwo;
      AppCompatTextView tvTitleTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTwo == null) {
        break missingId;
      }

      return new OnboardingFinalySliderBinding((ConstraintLayout) rootView, btDone, cardFrame,
          cvCardTwo, includeCardMt, tvTitle, tvTitleTwo);
    }
    // Converts the int id into its readable resource name for the message. Reaching this line
    // means a required child was not found under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
