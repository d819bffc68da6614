/*
 * Holds typed references to the views of the R.layout.view_new_trading_account tree, so callers
 * can read and change them without repeated lookups. Both inflate overloads end in bind, and
 * callers can also pass an already inflated root straight to bind. bind looks up twenty-three
 * child views and the included toolbar in a fixed order and stops at the first absent one. It
 * builds the instance through the private constructor only when every lookup succeeds. All fields
 * are final and set once, so each instance belongs to exactly one inflated view tree.
 */
package com.valvonix.feature.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.feature.account.R;
import com.valvonix.feature.common.databinding.LayoutToolbarBinding;
import com.valvonix.feature.common.presentation.ui.view.CustomTIL;
import com.valvonix.feature.common.presentation.ui.view.FixedTextInputEditText;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ViewNewTradingAccountBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the root to CoordinatorLayout, so the layout's top
   * element must be of that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatTextView accountInitialDeposit;

  @NonNull
  public final AppCompatTextView accountOrderType;

  @NonNull
  public final AppCompatTextView accountPlatform;

  @NonNull
  public final AppCompatTextView accountSpread;

  /**
   * accountType and accountTypeText are bound from separate IDs. Each must be present in the
   * layout on its own, or bind fails. The same holds for the other CustomTIL and
   * FixedTextInputEditText pairs below.
   */
  @NonNull
  public final CustomTIL accountType;

  @NonNull
  public final FixedTextInputEditText accountTypeText;

  @NonNull
  public final AppCompatButton btnCreateDemoAccount;

  @NonNull
  public final ImageView btnDescriptionNetting;

  @NonNull
  public final CustomTIL currencyAccount;

  @NonNull
  public final FixedTextInputEditText currencyAccountText;

  @NonNull
  public final CustomTIL leverageAccount;

  @NonNull
  public final FixedTextInputEditText leverageAccountText;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayoutCompat llSelectPlatform;

  @NonNull
  public final AppCompatTextView netting;

  @NonNull
  public final RelativeLayout orderExecutionRl;

  @NonNull
  public final CustomTIL orderExecutionTIL;

  @NonNull
  public final FixedTextInputEditText orderExecutionTILText;

  /**
   * The group and both radio buttons are held as three independent references, so code can reach a
   * button directly without searching the group.
   */
  @NonNull
  public final RadioGroup radioGroupPlatform;

  @NonNull
  public final RadioButton radioMt4;

  @NonNull
  public final RadioButton radioMt5;

  @NonNull
  public final ConstraintLayout switchContainer;

  @NonNull
  public final SwitchMaterial switchNetting;

  /**
   * A nested binding rather than a View. The toolbar's own root is reached through
   * toolbarLayout.getRoot(), and its children through that binding's fields.
   */
  @NonNull
  public final LayoutToolbarBinding toolbarLayout;

  /**
   * Reached only from bind, which has already checked every reference for null. The constructor
   * only stores the references and does no checks of its own.
   */
  private ViewNewTradingAccountBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatTextView accountInitialDeposit, @NonNull AppCompatTextView accountOrderType,
      @NonNull AppCompatTextView accountPlatform, @NonNull AppCompatTextView accountSpread,
      @NonNull CustomTIL accountType, @NonNull FixedTextInputEditText accountTypeText,
      @NonNull AppCompatButton btnCreateDemoAccount, @NonNull ImageView btnDescriptionNetting,
      @NonNull CustomTIL currencyAccount, @NonNull FixedTextInputEditText currencyAccountText,
      @NonNull CustomTIL leverageAccount, @NonNull FixedTextInputEditText leverageAccountText,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayoutCompat llSelectPlatform,
      @NonNull AppCompatTextView netting, @NonNull RelativeLayout orderExecutionRl,
      @NonNull CustomTIL orderExecutionTIL, @NonNull FixedTextInputEditText orderExecutionTILText,
      @NonNull RadioGroup radioGroupPlatform, @NonNull RadioButton radioMt4,
      @NonNull RadioButton radioMt5, @NonNull ConstraintLayout switchContainer,
      @NonNull SwitchMaterial switchNetting, @NonNull LayoutToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.accountInitialDeposit = accountInitialDeposit;
    this.accountOrderType = accountOrderType;
    this.accountPlatform = accountPlatform;
    this.accountSpread = accountSpread;
    this.accountType = accountType;
    this.accountTypeText = accountTypeText;
    this.btnCreateDemoAccount = btnCreateDemoAccount;
    this.btnDescriptionNetting = btnDescriptionNetting;
    this.currencyAccount = currencyAccount;
    this.currencyAccountText = currencyAccountText;
    this.leverageAccount = leverageAccount;
    this.leverageAccountText = leverageAccountText;
    this.linearLayout3 = linearLayout3;
    this.llSelectPlatform = llSelectPlatform;
    this.netting = netting;
    this.orderExecutionRl = orderExecutionRl;
    this.orderExecutionTIL = orderExecutionTIL;
    this.orderExecutionTILText = orderExecutionTILText;
    this.radioGroupPlatform = radioGroupPlatform;
    this.radioMt4 = radioMt4;
    this.radioMt5 = radioMt5;
    this.switchContainer = switchContainer;
    this.switchNetting = switchNetting;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Returns the narrowed CoordinatorLayout type, so callers can use coordinator features without
   * casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent. The root's layout_ attributes therefore have no parent to resolve
   * against, and the result is not attached anywhere.
   */
  @NonNull
  public static ViewNewTradingAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewTradingAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching LayoutParams. Passing false
    // keeps the inflater from attaching the root, and the branch below does that instead. When
    // attachToParent is true, parent must be non-null, or the addView call throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_new_trading_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs whether or not the root was attached, so a layout missing a view still fails here after
    // being added to the parent.
    return bind(root);
  }

  /**
   * Accepts any already inflated tree of this layout, for example a view produced by
   * setContentView or a fragment. No inflation happens here.
   */
  @NonNull
  public static ViewNewTradingAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching. A null result breaks out of the block with
    // id still naming the view that failed, and the code after the block turns that ID into the
    // error. Example: if accountSpread is absent, the first three lookups succeed, id holds
    // R.id.accountSpread at the break, and the message names that ID.
    missingId: {
      id = R.id.accountInitialDeposit;
      // findChildViewById returns a generic type. If a view with this ID exists but has another
      // class, the assignment throws a ClassCastException rather than reaching the null check.
      AppCompatTextView accountInitialDeposit = ViewBindings.findChildViewById(rootView, id);
      if (accountInitialDeposit == null) {
        break missingId;
      }

      id = R.id.accountOrderType;
      AppCompatTextView accountOrderType = ViewBindings.findChildViewById(rootView, id);
      if (accountOrderType == null) {
        break missingId;
      }

      id = R.id.accountPlatform;
      AppCompatTextView accountPlatform = ViewBindings.findChildViewById(rootView, id);
      if (accountPlatform == null) {
        break missingId;
      }

      id = R.id.accountSpread;
      AppCompatTextView accountSpread = ViewBindings.findChildViewById(rootView, id);
      if (accountSpread == null) {
        break missingId;
      }

      id = R.id.accountType;
      // The declared type is the project's CustomTIL, so the layout must use that class for this
      // ID, not a plain text input layout.
      CustomTIL accountType = ViewBindings.findChildViewById(rootView, id);
      if (accountType == null) {
        break missingId;
      }

      id = R.id.accountTypeText;
      FixedTextInputEditText accountTypeText = ViewBindings.findChildViewById(rootView, id);
      if (accountTypeText == null) {
        break missingId;
      }

      id = R.id.btnCreateDemoAccount;
      AppCompatButton btnCreateDemoAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateDemoAccount == null) {
        break missingId;
      }

      id = R.id.btnDescriptionNetting;
      ImageView btnDescriptionNetting = ViewBindings.findChildViewById(rootView, id);
      if (btnDescriptionNetting == null) {
        break missingId;
      }

      id = R.id.currencyAccount;
      CustomTIL currencyAccount = ViewBindings.findChildViewById(rootView, id);
      if (currencyAccount == null) {
        break missingId;
      }

      id = R.id.currencyAccountText;
      FixedTextInputEditText currencyAccountText = ViewBindings.findChildViewById(rootView, id);
      if (currencyAccountText == null) {
        break missingId;
      }

      id = R.id.leverageAccount;
      CustomTIL leverageAccount = ViewBindings.findChildViewById(rootView, id);
      if (leverageAccount == null) {
        break missingId;
      }

      id = R.id.leverageAccountText;
      FixedTextInputEditText leverageAccountText = ViewBindings.findChildViewById(rootView, id);
      if (leverageAccountText == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.llSelectPlatform;
      LinearLayoutCompat llSelectPlatform = ViewBindings.findChildViewById(rootView, id);
      if (llSelectPlatform == null) {
        break missingId;
      }

      id = R.id.netting;
      AppCompatTextView netting = ViewBindings.findChildViewById(rootView, id);
      if (netting == null) {
        break missingId;
      }

      id = R.id.orderExecutionRl;
      RelativeLayout orderExecutionRl = ViewBindings.findChildViewById(rootView, id);
      if (orderExecutionRl == null) {
        break missingId;
      }

      id = R.id.orderExecutionTIL;
      CustomTIL orderExecutionTIL = ViewBindings.findChildViewById(rootView, id);
      if (orderExecutionTIL == null) {
        break missingId;
      }

      id = R.id.orderExecutionTILText;
      FixedTextInputEditText orderExecutionTILText = ViewBindings.findChildViewById(rootView, id);
      if (orderExecutionTILText == null) {
        break missingId;
      }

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

      id = R.id.switchContainer;
      ConstraintLayout switchContainer = ViewBindings.findChildViewById(rootView, id);
      if (switchContainer == null) {
        break missingId;
      }

      id = R.id.switchNetting;
      SwitchMaterial switchNetting = ViewBindings.findChildViewById(rootView, id);
      if (switchNetting == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // Fetched as a plain View because it is the root of an included layout. Its children are
      // resolved by that layout's own binding on the next step.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Wraps the found toolbar root in its own binding. Any lookups that binding makes happen
      // here, before this object is created.
      LayoutToolbarBinding binding_toolbarLayout = LayoutToolbarBinding.bind(toolbarLayout);

      // Reached only after all twenty-four lookups return non-null. The cast throws a
      // ClassCastException if the root is not a CoordinatorLayout.
      return new ViewNewTradingAccountBinding((CoordinatorLayout) rootView, accountInitialDeposit,
          accountOrderType, accountPlatform, accountSpread, accountType, accountTypeText,
          btnCreateDemoAccount, btnDescriptionNetting, currencyAccount, currencyAccountText,
          leverageAccount, leverageAccountText, linearLayout3, llSelectPlatform, netting,
          orderExecutionRl, orderExecutionTIL, orderExecutionTILText, radioGroupPlatform, radioMt4,
          radioMt5, switchContainer, switchNetting, binding_toolbarLayout);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // shows a readable ID instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the resource name in its message. Only the first
    // missing view is reported, even if later ones are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
