/*
 * Binds the main screen layout: a root LinearLayout holding a plain View, a BottomNavigationView
 * and a FrameLayout. inflate loads view_main and passes the root to bind. bind looks up the three
 * children in order and reuses the root as flFragmentContainer. It builds the binding only if all
 * three are found; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.valvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ViewMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so no widget-specific cast is applied, and any view type under this id is
   * accepted.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  /**
   * This is the same object as the root LinearLayout, so it can never be missing.
   */
  @NonNull
  public final LinearLayout flFragmentContainer;

  @NonNull
  public final FrameLayout hostFragment;

  private ViewMainBinding(@NonNull LinearLayout rootView, @NonNull View bottomLine,
      @NonNull BottomNavigationView bottomNavigation,
      @NonNull LinearLayout flFragmentContainer, @NonNull FrameLayout hostFragment) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.bottomNavigation = bottomNavigation;
    this.flFragmentContainer = flFragmentContainer;
    this.hostFragment = hostFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The one-argument overload passes parent null and attachToParent false. Whenever attachToParent
   * is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ViewMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // The order is bottomLine, bottomNavigation, hostFragment. If only hostFragment is absent, the
    // first two succeed and id ends as R.id.hostFragment, which the error then names.
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // Taken from the root without changing id. A root that is not a LinearLayout throws
      // ClassCastException here, before hostFragment is searched.
      LinearLayout flFragmentContainer = (LinearLayout) rootView;

      id = R.id.hostFragment;
      FrameLayout hostFragment = ViewBindings.findChildViewById(rootView, id);
      if (hostFragment == null) {
        break missingId;
      }

      return new ViewMainBinding((LinearLayout) rootView, bottomLine, bottomNavigation,
          flFragmentContainer, hostFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
