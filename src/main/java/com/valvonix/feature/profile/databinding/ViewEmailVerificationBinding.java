/*
 * Wraps the email verification screen: a FrameLayout, a RecyclerView, a ShimmerFrameLayout and
 * three nested bindings. The nested bindings are one skeleton item
 * (ItemVerificationEmailSkeletonBinding) and two toolbars (gray and progress). inflate builds the
 * layout and passes its root to bind. bind resolves six children in a fixed order and wraps the
 * three that have their own binding classes. It returns the combined object, or throws naming the
 * first missing id.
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

public final class ViewEmailVerificationBinding implements ViewBinding {
  /**
   * Screen root. bind casts the given view to ConstraintLayout without checking its type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final RecyclerView rv;

  /**
   * Binding for a single skeleton item, reached by its id under the root.
   */
  @NonNull
  public final ItemVerificationEmailSkeletonBinding secondSkeletonElement;

  @NonNull
  public final ShimmerFrameLayout skeletonLayout;

  /**
   * The two toolbar fields come from different children, toolbarLayout and toolbarProgressLayout,
   * each wrapped by its own binding class.
   */
  @NonNull
  public final LayoutToolbarGrayBinding toolbarLayout;

  @NonNull
  public final LayoutToolbarProgressBinding toolbarProgressLayout;

  private ViewEmailVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout mainLayout, @NonNull RecyclerView rv,
      @NonNull ItemVerificationEmailSkeletonBinding secondSkeletonElement,
      @NonNull ShimmerFrameLayout skeletonLayout, @NonNull LayoutToolbarGrayBinding toolbarLayout,
      @NonNull LayoutToolbarProgressBinding toolbarProgressLayout) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.rv = rv;
    this.secondSkeletonElement = secondSkeletonElement;
    this.skeletonLayout = skeletonLayout;
    this.toolbarLayout = toolbarLayout;
    this.toolbarProgressLayout = toolbarProgressLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmailVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmailVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here. The parent only supplies layout params, and the optional
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.view_email_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmailVerificationBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookup order: mainLayout, rv, secondSkeletonElement, skeletonLayout, toolbarLayout,
      // toolbarProgressLayout. The exception reports the first one in this order that is absent.
      id = R.id.mainLayout;
      FrameLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.secondSkeletonElement;
      View secondSkeletonElement = ViewBindings.findChildViewById(rootView, id);
      if (secondSkeletonElement == null) {
        break missingId;
      }
      // The skeleton child is wrapped before skeletonLayout is checked. If skeletonLayout is
      // missing, this wrapper has already been built and is dropped when the method throws.
      ItemVerificationEmailSkeletonBinding binding_secondSkeletonElement = ItemVerificationEmailSkeletonBinding.bind(secondSkeletonElement);

      id = R.id.skeletonLayout;
      // The lookup returns the view typed as ShimmerFrameLayout, the class from the imported
      // shimmer library.
      ShimmerFrameLayout skeletonLayout = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLayout == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      LayoutToolbarGrayBinding binding_toolbarLayout = LayoutToolbarGrayBinding.bind(toolbarLayout);

      id = R.id.toolbarProgressLayout;
      View toolbarProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgressLayout == null) {
        break missingId;
      }
      // The last wrap. Only after it succeeds are all six children known to exist.
      LayoutToolbarProgressBinding binding_toolbarProgressLayout = LayoutToolbarProgressBinding.bind(toolbarProgressLayout);

      // Nested bindings are stored in place of the raw views that were found, so callers never see
      // those plain View objects.
      return new ViewEmailVerificationBinding((ConstraintLayout) rootView, mainLayout, rv,
          binding_secondSkeletonElement, skeletonLayout, binding_toolbarLayout,
          binding_toolbarProgressLayout);
    }
    // Only a break reaches this point. id holds the child that failed, and getResourceName gives
    // its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
