/*
 * Binds the view_demo_registration form for demo-account sign-up. inflate builds the view tree,
 * then bind looks up each required child by ID in a fixed order and stores it in a final public
 * field. The three included layouts (phone, state, toolbar) are wrapped in their own binding types
 * through their bind methods, while llContainer is the root itself. All lookups share one id
 * variable inside a labeled block. The first view not found exits the block and is reported by
 * resource name in a NullPointerException, so no partly filled binding is ever returned.
 */
package com.valvonix.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.auth.R;
import com.valvonix.feature.common.databinding.ContentLlPhoneWithCountryNumberBinding;
import com.valvonix.feature.common.databinding.LayoutStateBinding;
import com.valvonix.feature.common.databinding.LayoutToolbarGrayBinding;
import com.valvonix.feature.common.presentation.ui.view.CustomTIL;
import com.valvonix.feature.common.presentation.ui.view.FixedTextInputEditText;
import com.google.android.material.tabs.TabLayout;

/**
 * Instances come only from inflate or bind, because the constructor is private. Every field is
 * assigned once, from a lookup that was checked for null.
 */
public final class ViewDemoRegistrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCreateDemoAccount;

  @NonNull
  public final ComposeView cvBonusBanner;

  @NonNull
  public final CheckBox ivCheckbox;

  /**
   * This is the same object as rootView. bind takes it from the root by a cast rather than from a
   * child lookup.
   */
  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final LinearLayout llPromoCode;

  @NonNull
  public final LinearLayoutCompat llSelectPlatform;

  /**
   * Holds the binding object for an included layout rather than the included view itself.
   */
  @NonNull
  public final ContentLlPhoneWithCountryNumberBinding phoneLayout;

  @NonNull
  public final RadioGroup radioGroupPlatform;

  @NonNull
  public final RadioButton radioMt4;

  @NonNull
  public final RadioButton radioMt5;

  @NonNull
  public final LayoutStateBinding stateLayout;

  @NonNull
  public final NestedScrollView svContainerDR;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CustomTIL tilEmail;

  @NonNull
  public final FixedTextInputEditText tilEmailIet;

  @NonNull
  public final FixedTextInputEditText tilFirsNameIet;

  @NonNull
  public final CustomTIL tilFirstName;

  @NonNull
  public final CustomTIL tilLastName;

  @NonNull
  public final FixedTextInputEditText tilLastNameIet;

  @NonNull
  public final CustomTIL tilPromoCode;

  @NonNull
  public final FixedTextInputEditText tilPromoCodeIet;

  @NonNull
  public final LayoutToolbarGrayBinding toolbarView;

  @NonNull
  public final AppCompatTextView tvPromoCode;

  @NonNull
  public final AppCompatTextView tvTerms;

  /**
   * Stores its arguments without checks. bind passes only values whose lookups returned non-null.
   */
  private ViewDemoRegistrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCreateDemoAccount, @NonNull ComposeView cvBonusBanner,
      @NonNull CheckBox ivCheckbox, @NonNull ConstraintLayout llContainer,
      @NonNull LinearLayout llPromoCode, @NonNull LinearLayoutCompat llSelectPlatform,
      @NonNull ContentLlPhoneWithCountryNumberBinding phoneLayout,
      @NonNull RadioGroup radioGroupPlatform, @NonNull RadioButton radioMt4,
      @NonNull RadioButton radioMt5, @NonNull LayoutStateBinding stateLayout,
      @NonNull NestedScrollView svContainerDR, @NonNull TabLayout tabLayout,
      @NonNull CustomTIL tilEmail, @NonNull FixedTextInputEditText tilEmailIet,
      @NonNull FixedTextInputEditText tilFirsNameIet, @NonNull CustomTIL tilFirstName,
      @NonNull CustomTIL tilLastName, @NonNull FixedTextInputEditText tilLastNameIet,
      @NonNull CustomTIL tilPromoCode, @NonNull FixedTextInputEditText tilPromoCodeIet,
      @NonNull LayoutToolbarGrayBinding toolbarView, @NonNull AppCompatTextView tvPromoCode,
      @NonNull AppCompatTextView tvTerms) {
    this.rootView = rootView;
    this.btnCreateDemoAccount = btnCreateDemoAccount;
    this.cvBonusBanner = cvBonusBanner;
    this.ivCheckbox = ivCheckbox;
    this.llContainer = llContainer;
    this.llPromoCode = llPromoCode;
    this.llSelectPlatform = llSelectPlatform;
    this.phoneLayout = phoneLayout;
    this.radioGroupPlatform = radioGroupPlatform;
    this.radioMt4 = radioMt4;
    this.radioMt5 = radioMt5;
    this.stateLayout = stateLayout;
    this.svContainerDR = svContainerDR;
    this.tabLayout = tabLayout;
    this.tilEmail = tilEmail;
    this.tilEmailIet = tilEmailIet;
    this.tilFirsNameIet = tilFirsNameIet;
    this.tilFirstName = tilFirstName;
    this.tilLastName = tilLastName;
    this.tilLastNameIet = tilLastNameIet;
    this.tilPromoCode = tilPromoCode;
    this.tilPromoCodeIet = tilPromoCodeIet;
    this.toolbarView = toolbarView;
    this.tvPromoCode = tvPromoCode;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static ViewDemoRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDemoRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, which is what bind needs.
    // Attaching is a separate addView step, done only when requested.
    View root = inflater.inflate(R.layout.view_demo_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDemoRegistrationBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break, it names the view that was not found.
    int id;
    // Each null lookup breaks out of this block, skipping the constructor and falling through to
    // the throw below. The block finishes normally only by returning.
    missingId: {
      id = R.id.btnCreateDemoAccount;
      // findChildViewById searches beneath rootView, so a view with this ID on the root itself
      // would not be found. The result is cast to the declared type, and a view of another type
      // fails with ClassCastException.
      AppCompatButton btnCreateDemoAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateDemoAccount == null) {
        break missingId;
      }

      id = R.id.cvBonusBanner;
      ComposeView cvBonusBanner = ViewBindings.findChildViewById(rootView, id);
      if (cvBonusBanner == null) {
        break missingId;
      }

      id = R.id.ivCheckbox;
      CheckBox ivCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckbox == null) {
        break missingId;
      }

      // The root is the container, so this needs no lookup and cannot be null. A root that is not
      // a ConstraintLayout throws ClassCastException.
      ConstraintLayout llContainer = (ConstraintLayout) rootView;

      id = R.id.llPromoCode;
      LinearLayout llPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (llPromoCode == null) {
        break missingId;
      }

      id = R.id.llSelectPlatform;
      LinearLayoutCompat llSelectPlatform = ViewBindings.findChildViewById(rootView, id);
      if (llSelectPlatform == null) {
        break missingId;
      }

      id = R.id.phoneLayout;
      // The included layout is fetched as a plain View and only its presence is checked here.
      // Wrapping it happens next.
      View phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }
      // The nested bind receives the included root, and any checks on its inner views happen
      // inside that call, before the remaining lookups run.
      ContentLlPhoneWithCountryNumberBinding binding_phoneLayout = ContentLlPhoneWithCountryNumberBinding.bind(phoneLayout);

      id = R.id.radioGroupPlatform;
      RadioGroup radioGroupPlatform = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupPlatform == null) {
        break missingId;
      }

      id = R.id.radioMt4;
      RadioButton radioMt4 = ViewBindings.findChildViewById(rootView, id);
      if (radioMt4 == null) {
        break missingId;
      }

      id = R.id.radioMt5;
      RadioButton radioMt5 = ViewBindings.findChildViewById(rootView, id);
      if (radioMt5 == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      View stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }
      // Follows the same pattern as phoneLayout: presence is checked above, then the included
      // layout's binding wraps it.
      LayoutStateBinding binding_stateLayout = LayoutStateBinding.bind(stateLayout);

      id = R.id.svContainerDR;
      NestedScrollView svContainerDR = ViewBindings.findChildViewById(rootView, id);
      if (svContainerDR == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      CustomTIL tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.tilEmailIet;
      FixedTextInputEditText tilEmailIet = ViewBindings.findChildViewById(rootView, id);
      if (tilEmailIet == null) {
        break missingId;
      }

      id = R.id.tilFirsNameIet;
      FixedTextInputEditText tilFirsNameIet = ViewBindings.findChildViewById(rootView, id);
      if (tilFirsNameIet == null) {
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

      id = R.id.tilLastNameIet;
      FixedTextInputEditText tilLastNameIet = ViewBindings.findChildViewById(rootView, id);
      if (tilLastNameIet == null) {
        break missingId;
      }

      id = R.id.tilPromoCode;
      CustomTIL tilPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (tilPromoCode == null) {
        break missingId;
      }

      id = R.id.tilPromoCodeIet;
      FixedTextInputEditText tilPromoCodeIet = ViewBindings.findChildViewById(rootView, id);
      if (tilPromoCodeIet == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // The toolbar is wrapped only after the null check above succeeded.
      LayoutToolbarGrayBinding binding_toolbarView = LayoutToolbarGrayBinding.bind(toolbarView);

      id = R.id.tvPromoCode;
      AppCompatTextView tvPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoCode == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      AppCompatTextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The argument order must match the
      // constructor: several arguments share a type, such as the four CustomTIL and four
      // FixedTextInputEditText views, so a swap would still compile.
      return new ViewDemoRegistrationBinding((ConstraintLayout) rootView, btnCreateDemoAccount,
          cvBonusBanner, ivCheckbox, llContainer, llPromoCode, llSelectPlatform, binding_phoneLayout,
          radioGroupPlatform, radioMt4, radioMt5, binding_stateLayout, svContainerDR, tabLayout,
          tilEmail, tilEmailIet, tilFirsNameIet, tilFirstName, tilLastName, tilLastNameIet,
          tilPromoCode, tilPromoCodeIet, binding_toolbarView, tvPromoCode, tvTerms);
    }
    // Example: if tilEmail is absent, id still holds R.id.tilEmail here, and getResourceName gives
    // its package:type/entry name for the message. Only the first absent view in lookup order is
    // reported, even when several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
