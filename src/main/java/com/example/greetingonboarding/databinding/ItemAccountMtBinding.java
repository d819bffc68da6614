/*
 * Wraps an inflated item_account_mt layout whose root is a CardView. It exposes eight required
 * descendants, including an inner ConstraintLayout, a ScoreAnimation, an ImageView and four text
 * views. The inflate overloads build the view tree and delegate to bind. bind resolves each
 * descendant by id in declaration order and throws as soon as one is missing, so a returned
 * binding never holds a null field.
 */
package com.example.greetingonboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.greetingonboarding.R;
import com.example.greetingonboarding.utils.ScoreAnimation;

public final class ItemAccountMtBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A ConstraintLayout found by id beneath the CardView root, separate from the root itself.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivCurrency;

  @NonNull
  public final ScoreAnimation scoreAnimBalance;

  @NonNull
  public final AppCompatTextView tvAccountNumber;

  @NonNull
  public final AppCompatTextView tvAccountType;

  @NonNull
  public final AppCompatTextView tvDescriptionNumber;

  @NonNull
  public final AppCompatTextView tvPlatform;

  /**
   * Typed as plain View, so any view class carrying this id is accepted. The other fields fail
   * with ClassCastException when the found view is not of their declared class.
   */
  @NonNull
  public final View viewBottomShadow;

  private ItemAccountMtBinding(@NonNull CardView rootView, @NonNull ConstraintLayout clRoot,
      @NonNull ImageView ivCurrency, @NonNull ScoreAnimation scoreAnimBalance,
      @NonNull AppCompatTextView tvAccountNumber, @NonNull AppCompatTextView tvAccountType,
      @NonNull AppCompatTextView tvDescriptionNumber, @NonNull AppCompatTextView tvPlatform,
      @NonNull View viewBottomShadow) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivCurrency = ivCurrency;
    this.scoreAnimBalance = scoreAnimBalance;
    this.tvAccountNumber = tvAccountNumber;
    this.tvAccountType = tvAccountType;
    this.tvDescriptionNumber = tvDescriptionNumber;
    this.tvPlatform = tvPlatform;
    this.viewBottomShadow = viewBottomShadow;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountMtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountMtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent together with false gives the root layout params suited to that parent
    // without attaching it. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_account_mt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountMtBinding bind(@NonNull View rootView) {
    int id;
    // There are eight lookups in field order. A null from any of them jumps past the constructor
    // call with id holding that view's id. If tvPlatform and viewBottomShadow are both missing,
    // the message names only tvPlatform.
    missingId: {
      id = R.id.clRoot;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.ivCurrency;
      ImageView ivCurrency = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrency == null) {
        break missingId;
      }

      id = R.id.scoreAnimBalance;
      ScoreAnimation scoreAnimBalance = ViewBindings.findChildViewById(rootView, id);
      if (scoreAnimBalance == null) {
        break missingId;
      }

      id = R.id.tvAccountNumber;
      AppCompatTextView tvAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountNumber == null) {
        break missingId;
      }

      id = R.id.tvAccountType;
      AppCompatTextView tvAccountType = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountType == null) {
        break missingId;
      }

      id = R.id.tvDescriptionNumber;
      AppCompatTextView tvDescriptionNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionNumber == null) {
        break missingId;
      }

      id = R.id.tvPlatform;
      AppCompatTextView tvPlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatform == null) {
        break missingId;
      }

      id = R.id.viewBottomShadow;
      View viewBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomShadow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView, even after all eight
      // lookups have succeeded.
      return new ItemAccountMtBinding((CardView) rootView, clRoot, ivCurrency, scoreAnimBalance,
          tvAccountNumber, tvAccountType, tvDescriptionNumber, tvPlatform, viewBottomShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
