/*
 * Wraps the layout_document_verify_get_id layout, a ConstraintLayout root with a button, a card,
 * an image, three text views and two included toolbar layouts. inflate builds the tree and passes
 * its root to bind. bind resolves the eight children in a fixed order. For each include, it finds
 * the include's root view by id and hands it to that toolbar's own binding class. The result
 * exposes the toolbars as nested bindings, so their inner views are reached through toolbarLayout
 * and toolbarProgressLayout rather than as fields of this class.
 */
package com.valvonix.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.feature.common.databinding.LayoutToolbarGrayBinding;
import com.valvonix.feature.common.databinding.LayoutToolbarProgressBinding;
import com.valvonix.feature.profile.R;

public final class LayoutDocumentVerifyGetIdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSend;

  @NonNull
  public final CardView cvMessageTop;

  @NonNull
  public final AppCompatImageView ivImageInfo;

  /**
   * A nested binding for the included gray toolbar, built from the view found under
   * R.id.toolbarLayout.
   */
  @NonNull
  public final LayoutToolbarGrayBinding toolbarLayout;

  /**
   * A nested binding for the included progress toolbar, built from the view found under
   * R.id.toolbarProgressLayout.
   */
  @NonNull
  public final LayoutToolbarProgressBinding toolbarProgressLayout;

  @NonNull
  public final AppCompatTextView tvBottomTitle;

  @NonNull
  public final AppCompatTextView tvMessageTop;

  @NonNull
  public final AppCompatTextView tvTitleMain;

  private LayoutDocumentVerifyGetIdBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSend, @NonNull CardView cvMessageTop,
      @NonNull AppCompatImageView ivImageInfo, @NonNull LayoutToolbarGrayBinding toolbarLayout,
      @NonNull LayoutToolbarProgressBinding toolbarProgressLayout,
      @NonNull AppCompatTextView tvBottomTitle, @NonNull AppCompatTextView tvMessageTop,
      @NonNull AppCompatTextView tvTitleMain) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.cvMessageTop = cvMessageTop;
    this.ivImageInfo = ivImageInfo;
    this.toolbarLayout = toolbarLayout;
    this.toolbarProgressLayout = toolbarProgressLayout;
    this.tvBottomTitle = tvBottomTitle;
    this.tvMessageTop = tvMessageTop;
    this.tvTitleMain = tvTitleMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDocumentVerifyGetIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDocumentVerifyGetIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation leaves attachment to the step below, which needs a non-null parent when
    // attachToParent is true; bind always sees this layout's root.
    View root = inflater.inflate(R.layout.layout_document_verify_get_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDocumentVerifyGetIdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    // Lookups run in declaration order and stop at the first null, so the error names the earliest
    // missing view.
    missingId: {
      id = R.id.btnSend;
      AppCompatButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.cvMessageTop;
      CardView cvMessageTop = ViewBindings.findChildViewById(rootView, id);
      if (cvMessageTop == null) {
        break missingId;
      }

      id = R.id.ivImageInfo;
      AppCompatImageView ivImageInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivImageInfo == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // The include's root is fetched as a plain View because its concrete type belongs to the
      // included layout, not to this one.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above, so it always receives a real view.
      // Its own checks apply to the toolbar's children before the lookups here continue.
      LayoutToolbarGrayBinding binding_toolbarLayout = LayoutToolbarGrayBinding.bind(toolbarLayout);

      id = R.id.toolbarProgressLayout;
      View toolbarProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgressLayout == null) {
        break missingId;
      }
      // As with the gray toolbar, the found include root is turned into its binding before the
      // remaining text views are looked up.
      LayoutToolbarProgressBinding binding_toolbarProgressLayout = LayoutToolbarProgressBinding.bind(toolbarProgressLayout);

      id = R.id.tvBottomTitle;
      AppCompatTextView tvBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTitle == null) {
        break missingId;
      }

      id = R.id.tvMessageTop;
      AppCompatTextView tvMessageTop = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTop == null) {
        break missingId;
      }

      id = R.id.tvTitleMain;
      AppCompatTextView tvTitleMain = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMain == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; any other root type throws
      // ClassCastException.
      return new LayoutDocumentVerifyGetIdBinding((ConstraintLayout) rootView, btnSend,
          cvMessageTop, ivImageInfo, binding_toolbarLayout, binding_toolbarProgressLayout,
          tvBottomTitle, tvMessageTop, tvTitleMain);
    }
    // id reflects the last lookup attempted before the break. For example, a missing
    // toolbarProgressLayout leaves id at R.id.toolbarProgressLayout, and the three text views are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
