/*
 * Wraps the inflated update-app layout: a CoordinatorLayout root holding a button, a text view and
 * a LinearLayout. bind looks the three children up by id in that order and builds the object only
 * when all are found, otherwise throwing with the first missing id.
 */
package com.valvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.R;

@SuppressWarnings("all")
public final class ViewUpdateAppBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton appUpdateBtn;

  @NonNull
  public final AppCompatTextView appVersionTextView;

  @NonNull
  public final LinearLayout linearLayout;

  private ViewUpdateAppBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton appUpdateBtn, @NonNull AppCompatTextView appVersionTextView,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.appUpdateBtn = appUpdateBtn;
    this.appVersionTextView = appVersionTextView;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's own layout attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the returned view; attaching is done by hand, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_update_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUpdateAppBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so a break leaves it naming the view that was not found.
      id = R.id.appUpdateBtn;
      AppCompatButton appUpdateBtn = ViewBindings.findChildViewById(rootView, id);
      if (appUpdateBtn == null) {
        break missingId;
      }

      id = R.id.appVersionTextView;
      AppCompatTextView appVersionTextView = ViewBindings.findChildViewById(rootView, id);
      if (appVersionTextView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a missing child is reported before a
      // wrong root type would raise ClassCastException.
      return new ViewUpdateAppBinding((CoordinatorLayout) rootView, appUpdateBtn,
          appVersionTextView, linearLayout);
    }
    // For example, with the button found but appVersionTextView missing, the third lookup never
    // runs and the message names appVersionTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
