/*
 * Binds the views of the view_new_document_verification layout to typed fields, so callers can use
 * them without repeated id lookups. A caller either inflates the layout through one of the two
 * inflate overloads, which end in bind, or passes an already inflated root straight to bind. bind
 * looks up each required child by id in a fixed order and stops at the first one that is absent,
 * throwing an exception that names its resource. If every view is found, bind passes them, with
 * the toolbar wrapped in its own binding, to the private constructor. The resulting object only
 * holds references and keeps no other state.
 */
package com.valvonix.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.feature.common.databinding.LayoutToolbarGrayBinding;
import com.valvonix.feature.common.presentation.ui.view.CustomTIL;
import com.valvonix.feature.common.presentation.ui.view.FixedTextInputEditText;
import com.valvonix.feature.profile.R;

/**
 * The constructor is private, so instances come only from bind. The fields are public final, so
 * callers read the views directly but cannot reassign them.
 */
public final class ViewNewDocumentVerificationBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the root it receives to ConstraintLayout
   * before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton bDocumentPhoto;

  @NonNull
  public final AppCompatButton btnSend;

  @NonNull
  public final CardView cvMessageTop;

  @NonNull
  public final FixedTextInputEditText ietDateOfBirth;

  @NonNull
  public final FixedTextInputEditText ietDateOfIssue;

  @NonNull
  public final AppCompatImageView ivDateOfBirth;

  @NonNull
  public final AppCompatImageView ivDateOfIssue;

  @NonNull
  public final RecyclerView rvDocumentPhoto;

  /**
   * Despite its prefix, this field is a text view and not a list; rvDocumentPhoto is the
   * RecyclerView.
   */
  @NonNull
  public final AppCompatTextView rvDocumentPhotoLabelErr;

  @NonNull
  public final AppCompatSpinner spinnerGender;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final CustomTIL tiDateOfBirth;

  @NonNull
  public final CustomTIL tiDateOfIssue;

  @NonNull
  public final CustomTIL tiNumberDocument;

  @NonNull
  public final CustomTIL tilFirstName;

  @NonNull
  public final CustomTIL tilLastName;

  /**
   * Holds a nested binding rather than a View, so the toolbar's own children are reached through
   * this object's fields.
   */
  @NonNull
  public final LayoutToolbarGrayBinding toolbarLayout;

  @NonNull
  public final AppCompatTextView tvGenderLabel;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvMessageTop;

  /**
   * Stores each argument as given, without checks. bind has already rejected any null lookup
   * before calling this.
   */
  private ViewNewDocumentVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton bDocumentPhoto, @NonNull AppCompatButton btnSend,
      @NonNull CardView cvMessageTop, @NonNull FixedTextInputEditText ietDateOfBirth,
      @NonNull FixedTextInputEditText ietDateOfIssue, @NonNull AppCompatImageView ivDateOfBirth,
      @NonNull AppCompatImageView ivDateOfIssue, @NonNull RecyclerView rvDocumentPhoto,
      @NonNull AppCompatTextView rvDocumentPhotoLabelErr,
      @NonNull AppCompatSpinner spinnerGender, @NonNull ScrollView sv,
      @NonNull CustomTIL tiDateOfBirth, @NonNull CustomTIL tiDateOfIssue,
      @NonNull CustomTIL tiNumberDocument, @NonNull CustomTIL tilFirstName,
      @NonNull CustomTIL tilLastName, @NonNull LayoutToolbarGrayBinding toolbarLayout,
      @NonNull AppCompatTextView tvGenderLabel, @NonNull AppCompatTextView tvMessage,
      @NonNull AppCompatTextView tvMessageTop) {
    this.rootView = rootView;
    this.bDocumentPhoto = bDocumentPhoto;
    this.btnSend = btnSend;
    this.cvMessageTop = cvMessageTop;
    this.ietDateOfBirth = ietDateOfBirth;
    this.ietDateOfIssue = ietDateOfIssue;
    this.ivDateOfBirth = ivDateOfBirth;
    this.ivDateOfIssue = ivDateOfIssue;
    this.rvDocumentPhoto = rvDocumentPhoto;
    this.rvDocumentPhotoLabelErr = rvDocumentPhotoLabelErr;
    this.spinnerGender = spinnerGender;
    this.sv = sv;
    this.tiDateOfBirth = tiDateOfBirth;
    this.tiDateOfIssue = tiDateOfIssue;
    this.tiNumberDocument = tiNumberDocument;
    this.tilFirstName = tilFirstName;
    this.tilLastName = tilLastName;
    this.toolbarLayout = toolbarLayout;
    this.tvGenderLabel = tvGenderLabel;
    this.tvMessage = tvMessage;
    this.tvMessageTop = tvMessageTop;
  }

  /**
   * Returns the same root instance on every call. That root is the view a caller adds to a
   * container or sets as content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and does not attach, so the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ViewNewDocumentVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewDocumentVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so inflate returns the layout's own root rather than the parent,
    // which is the view bind expects. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.view_new_document_verification, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been attached. If a view is missing, the exception is thrown
    // with the root already added to the parent.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and a ConstraintLayout. Each required child must be
   * found somewhere beneath it, or this method throws instead of returning.
   */
  @NonNull
  public static ViewNewDocumentVerificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Any break inside this labeled block skips the return at its end and falls through to the
    // throw below, with id still holding the last id that was tried.
    missingId: {
      id = R.id.bDocumentPhoto;
      AppCompatButton bDocumentPhoto = ViewBindings.findChildViewById(rootView, id);
      if (bDocumentPhoto == null) {
        break missingId;
      }

      // For example, if bDocumentPhoto is found but btnSend is not, id equals R.id.btnSend when
      // the block is left. The exception names btnSend, and the remaining views are not searched.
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

      id = R.id.ietDateOfBirth;
      FixedTextInputEditText ietDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (ietDateOfBirth == null) {
        break missingId;
      }

      id = R.id.ietDateOfIssue;
      FixedTextInputEditText ietDateOfIssue = ViewBindings.findChildViewById(rootView, id);
      if (ietDateOfIssue == null) {
        break missingId;
      }

      id = R.id.ivDateOfBirth;
      AppCompatImageView ivDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (ivDateOfBirth == null) {
        break missingId;
      }

      id = R.id.ivDateOfIssue;
      AppCompatImageView ivDateOfIssue = ViewBindings.findChildViewById(rootView, id);
      if (ivDateOfIssue == null) {
        break missingId;
      }

      id = R.id.rvDocumentPhoto;
      RecyclerView rvDocumentPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvDocumentPhoto == null) {
        break missingId;
      }

      id = R.id.rvDocumentPhotoLabelErr;
      AppCompatTextView rvDocumentPhotoLabelErr = ViewBindings.findChildViewById(rootView, id);
      if (rvDocumentPhotoLabelErr == null) {
        break missingId;
      }

      id = R.id.spinnerGender;
      AppCompatSpinner spinnerGender = ViewBindings.findChildViewById(rootView, id);
      if (spinnerGender == null) {
        break missingId;
      }

      id = R.id.sv;
      ScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.tiDateOfBirth;
      CustomTIL tiDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (tiDateOfBirth == null) {
        break missingId;
      }

      id = R.id.tiDateOfIssue;
      CustomTIL tiDateOfIssue = ViewBindings.findChildViewById(rootView, id);
      if (tiDateOfIssue == null) {
        break missingId;
      }

      id = R.id.tiNumberDocument;
      CustomTIL tiNumberDocument = ViewBindings.findChildViewById(rootView, id);
      if (tiNumberDocument == null) {
        break missingId;
      }

      id = R.id.tilFirstName;
      CustomTIL tilFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tilFirstName == null) {
        break missingId;
      }

      id = R.id.tilLastName;
      CustomTIL tilLastName = ViewBindings.findChildViewById(rootView, id);
      if (tilLastName == null) {
        break missingId;
      }

      // The included toolbar is first found as a plain View, so it can be checked for null like
      // the others.
      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The found view is handed to the toolbar layout's own bind, and that binding, not the raw
      // View, is what the constructor receives.
      LayoutToolbarGrayBinding binding_toolbarLayout = LayoutToolbarGrayBinding.bind(toolbarLayout);

      id = R.id.tvGenderLabel;
      AppCompatTextView tvGenderLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderLabel == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvMessageTop;
      AppCompatTextView tvMessageTop = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTop == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root passed in is not a ConstraintLayout, even
      // when every child was found.
      return new ViewNewDocumentVerificationBinding((ConstraintLayout) rootView, bDocumentPhoto,
          btnSend, cvMessageTop, ietDateOfBirth, ietDateOfIssue, ivDateOfBirth, ivDateOfIssue,
          rvDocumentPhoto, rvDocumentPhotoLabelErr, spinnerGender, sv, tiDateOfBirth, tiDateOfIssue,
          tiNumberDocument, tilFirstName, tilLastName, binding_toolbarLayout, tvGenderLabel,
          tvMessage, tvMessageTop);
    }
    // Converts the failing id back to its resource name in package:type/entry form, so the message
    // names the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as an exception, so bind never returns null and callers need no null
    // check on its result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
