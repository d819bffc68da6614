/*
 * Wraps the inflated PIN-entry layout and exposes typed references to its keypad digits, exit,
 * fingerprint, delete and back controls, dot indicator, title and error text. Both inflate
 * overloads inflate the layout and hand its root to bind. Bind looks up every child by id and only
 * then builds the binding through the private constructor. Because bind fails on the first absent
 * view, a constructed instance holds a non-null reference in every field.
 */
package com.valvonix.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.auth.R;
import com.valvonix.ui.views.IndicatorDots;

/**
 * Instances are immutable: every reference is final and set once in the constructor.
 */
public final class ViewPinBinding implements ViewBinding {
  /**
   * The outermost view passed to bind; it is cast to ConstraintLayout there, so a layout whose
   * root is another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnExit;

  @NonNull
  public final FrameLayout btnFingerprint;

  @NonNull
  public final FrameLayout delBtn;

  @NonNull
  public final AppCompatTextView eightBtn;

  @NonNull
  public final AppCompatTextView fiveBtn;

  @NonNull
  public final AppCompatTextView fourBtn;

  @NonNull
  public final IndicatorDots indicatorDots;

  @NonNull
  public final FrameLayout ivBack;

  @NonNull
  public final AppCompatTextView nineBtn;

  /**
   * A nested ConstraintLayout found by id, separate from the root even though both share the type.
   */
  @NonNull
  public final ConstraintLayout numContainer;

  @NonNull
  public final AppCompatTextView oneBtn;

  @NonNull
  public final AppCompatTextView sevenBtn;

  @NonNull
  public final AppCompatTextView sixBtn;

  @NonNull
  public final AppCompatTextView threeBtn;

  @NonNull
  public final AppCompatTextView tvErrorMsg;

  @NonNull
  public final AppCompatTextView tvPinTitle;

  @NonNull
  public final AppCompatTextView twoBtn;

  @NonNull
  public final AppCompatTextView zeroBtn;

  /**
   * Private, so the only way to create an instance is through bind, after every lookup has
   * succeeded.
   */
  private ViewPinBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btnExit,
      @NonNull FrameLayout btnFingerprint, @NonNull FrameLayout delBtn,
      @NonNull AppCompatTextView eightBtn, @NonNull AppCompatTextView fiveBtn,
      @NonNull AppCompatTextView fourBtn, @NonNull IndicatorDots indicatorDots,
      @NonNull FrameLayout ivBack, @NonNull AppCompatTextView nineBtn,
      @NonNull ConstraintLayout numContainer, @NonNull AppCompatTextView oneBtn,
      @NonNull AppCompatTextView sevenBtn, @NonNull AppCompatTextView sixBtn,
      @NonNull AppCompatTextView threeBtn, @NonNull AppCompatTextView tvErrorMsg,
      @NonNull AppCompatTextView tvPinTitle, @NonNull AppCompatTextView twoBtn,
      @NonNull AppCompatTextView zeroBtn) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnFingerprint = btnFingerprint;
    this.delBtn = delBtn;
    this.eightBtn = eightBtn;
    this.fiveBtn = fiveBtn;
    this.fourBtn = fourBtn;
    this.indicatorDots = indicatorDots;
    this.ivBack = ivBack;
    this.nineBtn = nineBtn;
    this.numContainer = numContainer;
    this.oneBtn = oneBtn;
    this.sevenBtn = sevenBtn;
    this.sixBtn = sixBtn;
    this.threeBtn = threeBtn;
    this.tvErrorMsg = tvErrorMsg;
    this.tvPinTitle = tvPinTitle;
    this.twoBtn = twoBtn;
    this.zeroBtn = zeroBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params generated from a parent and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, which makes inflate return the layout's own top
    // view rather than the parent. The parent, when given, only supplies layout params, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.view_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPinBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name after the block.
    int id;
    // Each lookup searches the descendants of rootView by id, and a null result breaks out of the
    // labeled block past the return, with id still set to the failing id. Lookups run in field
    // order, so only the first absent view is reported. findChildViewById is generic, so a view of
    // another class under one of these ids fails at its assignment with ClassCastException.
    missingId: {
      id = R.id.btnExit;
      AppCompatTextView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btnFingerprint;
      FrameLayout btnFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (btnFingerprint == null) {
        break missingId;
      }

      id = R.id.delBtn;
      FrameLayout delBtn = ViewBindings.findChildViewById(rootView, id);
      if (delBtn == null) {
        break missingId;
      }

      id = R.id.eightBtn;
      AppCompatTextView eightBtn = ViewBindings.findChildViewById(rootView, id);
      if (eightBtn == null) {
        break missingId;
      }

      id = R.id.fiveBtn;
      AppCompatTextView fiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (fiveBtn == null) {
        break missingId;
      }

      id = R.id.fourBtn;
      AppCompatTextView fourBtn = ViewBindings.findChildViewById(rootView, id);
      if (fourBtn == null) {
        break missingId;
      }

      id = R.id.indicatorDots;
      IndicatorDots indicatorDots = ViewBindings.findChildViewById(rootView, id);
      if (indicatorDots == null) {
        break missingId;
      }

      id = R.id.ivBack;
      FrameLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.nineBtn;
      AppCompatTextView nineBtn = ViewBindings.findChildViewById(rootView, id);
      if (nineBtn == null) {
        break missingId;
      }

      id = R.id.numContainer;
      ConstraintLayout numContainer = ViewBindings.findChildViewById(rootView, id);
      if (numContainer == null) {
        break missingId;
      }

      id = R.id.oneBtn;
      AppCompatTextView oneBtn = ViewBindings.findChildViewById(rootView, id);
      if (oneBtn == null) {
        break missingId;
      }

      id = R.id.sevenBtn;
      AppCompatTextView sevenBtn = ViewBindings.findChildViewById(rootView, id);
      if (sevenBtn == null) {
        break missingId;
      }

      id = R.id.sixBtn;
      AppCompatTextView sixBtn = ViewBindings.findChildViewById(rootView, id);
      if (sixBtn == null) {
        break missingId;
      }

      id = R.id.threeBtn;
      AppCompatTextView threeBtn = ViewBindings.findChildViewById(rootView, id);
      if (threeBtn == null) {
        break missingId;
      }

      id = R.id.tvErrorMsg;
      AppCompatTextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      id = R.id.tvPinTitle;
      AppCompatTextView tvPinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPinTitle == null) {
        break missingId;
      }

      id = R.id.twoBtn;
      AppCompatTextView twoBtn = ViewBindings.findChildViewById(rootView, id);
      if (twoBtn == null) {
        break missingId;
      }

      id = R.id.zeroBtn;
      AppCompatTextView zeroBtn = ViewBindings.findChildViewById(rootView, id);
      if (zeroBtn == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view.
      return new ViewPinBinding((ConstraintLayout) rootView, btnExit, btnFingerprint, delBtn,
          eightBtn, fiveBtn, fourBtn, indicatorDots, ivBack, nineBtn, numContainer, oneBtn, sevenBtn,
          sixBtn, threeBtn, tvErrorMsg, tvPinTitle, twoBtn, zeroBtn);
    }
    // Turns the failing int id into its resource name in package:type/entry form. For example, if
    // tvPinTitle were absent, the fifteen earlier lookups pass, id is R.id.tvPinTitle, and the
    // message ends with id/tvPinTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception propagates out of bind and both inflate overloads, so no partial binding is
    // ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
