/*
 * Holds typed references to the views of the fragment_form_fields layout: a ConstraintLayout root
 * with an accept button, a title, a consent icon, check mark and text, a powered-by image, a
 * guideline and a RecyclerView. Either inflate overload builds the view tree and passes it to
 * bind. bind looks up every required child by id and either returns a binding or throws, naming
 * the first one that is absent. All fields are final and are set once in the private constructor,
 * so a binding can only be obtained through inflate or bind.
 */
package com.sdk.getidlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sdk.getidlib.R;

public final class FragmentFormFieldsBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts the view it receives to
   * ConstraintLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAccept;

  /**
   * Refers to the same object as rootView, because bind assigns the root itself here instead of
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout formContainer;

  @NonNull
  public final AppCompatTextView formTitle;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final AppCompatImageView ivConsent;

  @NonNull
  public final AppCompatImageView ivConsentCheckMark;

  @NonNull
  public final AppCompatImageView ivPoweredby;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvConsent;

  /**
   * Only bind calls this constructor, and only after every lookup has returned non-null, so no
   * field here is ever null.
   */
  private FragmentFormFieldsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAccept, @NonNull ConstraintLayout formContainer,
      @NonNull AppCompatTextView formTitle, @NonNull Guideline guideline2,
      @NonNull AppCompatImageView ivConsent, @NonNull AppCompatImageView ivConsentCheckMark,
      @NonNull AppCompatImageView ivPoweredby, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView tvConsent) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.formContainer = formContainer;
    this.formTitle = formTitle;
    this.guideline2 = guideline2;
    this.ivConsent = ivConsent;
    this.ivConsentCheckMark = ivConsentCheckMark;
    this.ivPoweredby = ivPoweredby;
    this.recyclerView = recyclerView;
    this.tvConsent = tvConsent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and the caller must add getRoot() to
   * a container itself.
   */
  @NonNull
  public static FragmentFormFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFormFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is always deferred to the next lines, so this method returns the binding for the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_form_fields, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFormFieldsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // id is reassigned before every lookup so that, when a break happens, it still holds the id
      // that failed. For example, with btn_accept present and form_title absent, the break at the
      // form_title check leaves id equal to R.id.form_title.
      id = R.id.btn_accept;
      AppCompatButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      // No lookup is done here, because formContainer is the root itself. This cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout formContainer = (ConstraintLayout) rootView;

      id = R.id.form_title;
      AppCompatTextView formTitle = ViewBindings.findChildViewById(rootView, id);
      if (formTitle == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.ivConsent;
      AppCompatImageView ivConsent = ViewBindings.findChildViewById(rootView, id);
      if (ivConsent == null) {
        break missingId;
      }

      id = R.id.ivConsentCheckMark;
      AppCompatImageView ivConsentCheckMark = ViewBindings.findChildViewById(rootView, id);
      if (ivConsentCheckMark == null) {
        break missingId;
      }

      id = R.id.iv_poweredby;
      AppCompatImageView ivPoweredby = ViewBindings.findChildViewById(rootView, id);
      if (ivPoweredby == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvConsent;
      AppCompatTextView tvConsent = ViewBindings.findChildViewById(rootView, id);
      if (tvConsent == null) {
        break missingId;
      }

      return new FragmentFormFieldsBinding((ConstraintLayout) rootView, btnAccept, formContainer,
          formTitle, guideline2, ivConsent, ivConsentCheckMark, ivPoweredby, recyclerView,
          tvConsent);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // full resource name, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
