/*
 * Binds the views of the view_phone_verification layout: a list, a main frame, a shimmer container
 * with a skeleton item, and two included toolbar layouts. Callers obtain an instance through
 * inflate, which inflates unattached, optionally attaches to a parent and calls bind, or through
 * bind on an existing root. bind resolves six ids in order and wraps the three included layouts in
 * their own bindings. It throws on the first missing id, naming that resource.
 */
package com.valvonix.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.feature.common.databinding.LayoutToolbarGrayBinding;
import com.valvonix.feature.common.databinding.LayoutToolbarProgressBinding;
import com.valvonix.feature.profile.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Built only through bind, since the constructor is private.
 */
public final class ViewPhoneVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout mainLayoutP;

  @NonNull
  public final RecyclerView rv;

  /**
   * Holds the skeleton item's own binding rather than a View, so its inner views are reached
   * through that object.
   */
  @NonNull
  public final ItemVerificationEmailSkeletonBinding secondSkeletonElement;

  /**
   * A ShimmerFrameLayout from the shimmer library, bound here only by its type.
   */
  @NonNull
  public final ShimmerFrameLayout skeletonLayoutP;

  @NonNull
  public final LayoutToolbarGrayBinding toolbarLayout;

  /**
   * A second toolbar binding found under its own id, separate from toolbarLayout, so the two are
   * two distinct included views.
   */
  @NonNull
  public final LayoutToolbarProgressBinding toolbarProgressLayout;

  /**
   * Stores each argument as given. bind has already checked that none is null before calling this.
   */
  private ViewPhoneVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout mainLayoutP, @NonNull RecyclerView rv,
      @NonNull ItemVerificationEmailSkeletonBinding secondSkeletonElement,
      @NonNull ShimmerFrameLayout skeletonLayoutP, @NonNull LayoutToolbarGrayBinding toolbarLayout,
      @NonNull LayoutToolbarProgressBinding toolbarProgressLayout) {
    this.rootView = rootView;
    this.mainLayoutP = mainLayoutP;
    this.rv = rv;
    this.secondSkeletonElement = secondSkeletonElement;
    this.skeletonLayoutP = skeletonLayoutP;
    this.toolbarLayout = toolbarLayout;
    this.toolbarProgressLayout = toolbarProgressLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so the returned view is this layout's root. If attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.view_phone_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhoneVerificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A break from this block leaves id holding the failed lookup's id and goes on to the throw;
    // success returns from inside the block.
    missingId: {
      id = R.id.mainLayoutP;
      FrameLayout mainLayoutP = ViewBindings.findChildViewById(rootView, id);
      if (mainLayoutP == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // Found as a plain View, then wrapped by the skeleton item's binding once it is known to be
      // non-null.
      id = R.id.secondSkeletonElement;
      View secondSkeletonElement = ViewBindings.findChildViewById(rootView, id);
      if (secondSkeletonElement == null) {
        break missingId;
      }
      ItemVerificationEmailSkeletonBinding binding_secondSkeletonElement = ItemVerificationEmailSkeletonBinding.bind(secondSkeletonElement);

      id = R.id.skeletonLayoutP;
      ShimmerFrameLayout skeletonLayoutP = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLayoutP == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      LayoutToolbarGrayBinding binding_toolbarLayout = LayoutToolbarGrayBinding.bind(toolbarLayout);

      // Like toolbarLayout above, this include is wrapped only after its null check passes.
      id = R.id.toolbarProgressLayout;
      View toolbarProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgressLayout == null) {
        break missingId;
      }
      LayoutToolbarProgressBinding binding_toolbarProgressLayout = LayoutToolbarProgressBinding.bind(toolbarProgressLayout);

      // Casting the root throws ClassCastException if it is not a ConstraintLayout.
      return new ViewPhoneVerificationBinding((ConstraintLayout) rootView, mainLayoutP, rv,
          binding_secondSkeletonElement, skeletonLayoutP, binding_toolbarLayout,
          binding_toolbarProgressLayout);
    }
    // The resource name of the first missing id becomes part of the exception message, so no
    // binding is returned with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
