/*
 * Binds the view_contactus layout: a CoordinatorLayout root that must contain a ComposeView with
 * id contentCompose. inflate builds the tree, attaches it only on request, and passes the root to
 * bind. bind confirms that the ComposeView is present before building the binding, so
 * contentCompose is never null once the object exists.
 */
package com.valvonix.feature.contactus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.feature.contactus.R;

public final class ViewContactusBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ComposeView contentCompose;

  private ViewContactusBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ComposeView contentCompose) {
    this.rootView = rootView;
    this.contentCompose = contentCompose;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContactusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContactusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation, so bind always sees this layout's root; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_contactus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContactusBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    missingId: {
      id = R.id.contentCompose;
      ComposeView contentCompose = ViewBindings.findChildViewById(rootView, id);
      if (contentCompose == null) {
        break missingId;
      }

      // Casting requires the layout root to be a CoordinatorLayout; a different root type throws
      // ClassCastException.
      return new ViewContactusBinding((CoordinatorLayout) rootView, contentCompose);
    }
    // Only one lookup can fail, so id here is always R.id.contentCompose and the message names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
