/*
 * Wraps the views of the activity_app layout so callers reach them through typed fields instead of
 * repeated id lookups. Either inflate overload builds the view tree and hands its root to bind,
 * which casts the root, finds the two ComposeView children by id and passes everything to the
 * private constructor. The root serves both as getRoot() and as flFragmentContainer, so the two
 * always refer to one object.
 */
package com.valvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.R;

public final class ActivityAppBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself rather than looking up a child.
   */
  @NonNull
  public final CoordinatorLayout flFragmentContainer;

  @NonNull
  public final ComposeView hostCompose;

  @NonNull
  public final ComposeView onBoarding;

  private ActivityAppBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout flFragmentContainer, @NonNull ComposeView hostCompose,
      @NonNull ComposeView onBoarding) {
    this.rootView = rootView;
    this.flFragmentContainer = flFragmentContainer;
    this.hostCompose = hostCompose;
    this.onBoarding = onBoarding;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params for the root; attaching
    // is left to the next step, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id always holds the id being tried, so on a break the message names the first child missing,
    // e.g. onBoarding when hostCompose was found.
    missingId: {
      // A root that is not a CoordinatorLayout fails here with ClassCastException before any
      // lookup runs.
      CoordinatorLayout flFragmentContainer = (CoordinatorLayout) rootView;

      id = R.id.hostCompose;
      ComposeView hostCompose = ViewBindings.findChildViewById(rootView, id);
      if (hostCompose == null) {
        break missingId;
      }

      id = R.id.onBoarding;
      ComposeView onBoarding = ViewBindings.findChildViewById(rootView, id);
      if (onBoarding == null) {
        break missingId;
      }

      return new ActivityAppBinding((CoordinatorLayout) rootView, flFragmentContainer, hostCompose,
          onBoarding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
