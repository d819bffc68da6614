/*
 * Wraps the activity_base layout: a FrameLayout root holding a childActivity container and two
 * included layouts for the no-internet and no-server states. inflate builds the tree and passes it
 * to bind, which looks up each child by id in turn and hands each included view to its nested
 * binding's bind. The nested fields are then reached through layoutNoInternet and layoutNoServer,
 * and construction succeeds only when all three children exist.
 */
package com.valvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.R;

public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout childActivity;

  /**
   * Nested binding whose root is the view found under the layoutNoInternet id in this layout.
   */
  @NonNull
  public final LayoutInternetConnectionBinding layoutNoInternet;

  @NonNull
  public final LayoutServerConnectionBinding layoutNoServer;

  private ActivityBaseBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout childActivity,
      @NonNull LayoutInternetConnectionBinding layoutNoInternet,
      @NonNull LayoutServerConnectionBinding layoutNoServer) {
    this.rootView = rootView;
    this.childActivity = childActivity;
    this.layoutNoInternet = layoutNoInternet;
    this.layoutNoServer = layoutNoServer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater set the root's layout params without attaching it;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Lookups run childActivity, then layoutNoInternet, then layoutNoServer, and id keeps the one
    // being tried, so only the first missing id is reported.
    missingId: {
      id = R.id.childActivity;
      FrameLayout childActivity = ViewBindings.findChildViewById(rootView, id);
      if (childActivity == null) {
        break missingId;
      }

      id = R.id.layoutNoInternet;
      View layoutNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoInternet == null) {
        break missingId;
      }
      // The found view becomes the nested binding's root, and that bind casts it to LinearLayout.
      LayoutInternetConnectionBinding binding_layoutNoInternet = LayoutInternetConnectionBinding.bind(layoutNoInternet);

      id = R.id.layoutNoServer;
      View layoutNoServer = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoServer == null) {
        break missingId;
      }
      LayoutServerConnectionBinding binding_layoutNoServer = LayoutServerConnectionBinding.bind(layoutNoServer);

      // The root is cast, not checked, so a root that is not a FrameLayout throws
      // ClassCastException here.
      return new ActivityBaseBinding((FrameLayout) rootView, childActivity,
          binding_layoutNoInternet, binding_layoutNoServer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
