/*
 * Wraps the inflated account-info layout, a RelativeLayout root whose 26 required children (five
 * RelativeLayouts, a LinearLayout, three buttons, a shimmer container and sixteen text views) are
 * exposed as typed fields. Both inflate methods inflate the layout and pass its root to bind,
 * which looks every child up by id in field order and builds the object through the private
 * constructor only when all are found, otherwise throwing with the first missing id. Callers read
 * the fields after bind returns; nothing here updates or re-checks them.
 */
package com.valvonix.feature.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvonix.feature.account.R;
import com.facebook.shimmer.ShimmerFrameLayout;

@SuppressWarnings("all")
public final class ViewAccountInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the root to RelativeLayout only after all
   * 26 lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout archiveLayout;

  /**
   * One of three AppCompatButton fields; bind's assignment casts the found view to this type, so a
   * view of another class under this id throws ClassCastException instead of reaching the
   * missing-id path.
   */
  @NonNull
  public final AppCompatButton bEcnPromo;

  /**
   * Found by its own id independently of bEcnPromo; both must be present for bind to succeed.
   */
  @NonNull
  public final ShimmerFrameLayout bEcnPromoShimmer;

  @NonNull
  public final RelativeLayout changePasswordLayout;

  /**
   * The only LinearLayout child; every other container except the shimmer one is a RelativeLayout.
   */
  @NonNull
  public final LinearLayout llAccountInfo;

  @NonNull
  public final AppCompatButton metaTrader4;

  @NonNull
  public final RelativeLayout platformLayout;

  @NonNull
  public final RelativeLayout rlChangeIslamicAcc;

  @NonNull
  public final RelativeLayout serverLayout;

  @NonNull
  public final AppCompatTextView tvAccountNumberInfoView;

  @NonNull
  public final AppCompatTextView tvAccountNumberLabel;

  @NonNull
  public final AppCompatTextView tvAccountType;

  @NonNull
  public final AppCompatTextView tvAccountTypeLabel;

  @NonNull
  public final AppCompatTextView tvArchive;

  @NonNull
  public final AppCompatTextView tvArchiveLabel;

  @NonNull
  public final AppCompatTextView tvChangeIslamicAccLabel;

  @NonNull
  public final AppCompatTextView tvChangePassword;

  @NonNull
  public final AppCompatTextView tvChangePasswordLabel;

  /**
   * Bound as an AppCompatButton rather than an AppCompatTextView, so the layout entry for this id
   * must be a button or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton tvGoToTradingMt5;

  @NonNull
  public final AppCompatTextView tvIslamicAcc;

  @NonNull
  public final AppCompatTextView tvLeverage;

  @NonNull
  public final AppCompatTextView tvLeverageLabel;

  @NonNull
  public final AppCompatTextView tvPlatform;

  @NonNull
  public final AppCompatTextView tvPlatformLabel;

  @NonNull
  public final AppCompatTextView tvServerName;

  @NonNull
  public final AppCompatTextView tvServerNameLabel;

  private ViewAccountInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout archiveLayout, @NonNull AppCompatButton bEcnPromo,
      @NonNull ShimmerFrameLayout bEcnPromoShimmer, @NonNull RelativeLayout changePasswordLayout,
      @NonNull LinearLayout llAccountInfo, @NonNull AppCompatButton metaTrader4,
      @NonNull RelativeLayout platformLayout, @NonNull RelativeLayout rlChangeIslamicAcc,
      @NonNull RelativeLayout serverLayout, @NonNull AppCompatTextView tvAccountNumberInfoView,
      @NonNull AppCompatTextView tvAccountNumberLabel, @NonNull AppCompatTextView tvAccountType,
      @NonNull AppCompatTextView tvAccountTypeLabel, @NonNull AppCompatTextView tvArchive,
      @NonNull AppCompatTextView tvArchiveLabel,
      @NonNull AppCompatTextView tvChangeIslamicAccLabel, @NonNull AppCompatTextView tvChangePassword,
      @NonNull AppCompatTextView tvChangePasswordLabel,
      @NonNull AppCompatButton tvGoToTradingMt5, @NonNull AppCompatTextView tvIslamicAcc,
      @NonNull AppCompatTextView tvLeverage, @NonNull AppCompatTextView tvLeverageLabel,
      @NonNull AppCompatTextView tvPlatform, @NonNull AppCompatTextView tvPlatformLabel,
      @NonNull AppCompatTextView tvServerName, @NonNull AppCompatTextView tvServerNameLabel) {
    this.rootView = rootView;
    this.archiveLayout = archiveLayout;
    this.bEcnPromo = bEcnPromo;
    this.bEcnPromoShimmer = bEcnPromoShimmer;
    this.changePasswordLayout = changePasswordLayout;
    this.llAccountInfo = llAccountInfo;
    this.metaTrader4 = metaTrader4;
    this.platformLayout = platformLayout;
    this.rlChangeIslamicAcc = rlChangeIslamicAcc;
    this.serverLayout = serverLayout;
    this.tvAccountNumberInfoView = tvAccountNumberInfoView;
    this.tvAccountNumberLabel = tvAccountNumberLabel;
    this.tvAccountType = tvAccountType;
    this.tvAccountTypeLabel = tvAccountTypeLabel;
    this.tvArchive = tvArchive;
    this.tvArchiveLabel = tvArchiveLabel;
    this.tvChangeIslamicAccLabel = tvChangeIslamicAccLabel;
    this.tvChangePassword = tvChangePassword;
    this.tvChangePasswordLabel = tvChangePasswordLabel;
    this.tvGoToTradingMt5 = tvGoToTradingMt5;
    this.tvIslamicAcc = tvIslamicAcc;
    this.tvLeverage = tvLeverage;
    this.tvLeverageLabel = tvLeverageLabel;
    this.tvPlatform = tvPlatform;
    this.tvPlatformLabel = tvPlatformLabel;
    this.tvServerName = tvServerName;
    this.tvServerNameLabel = tvServerNameLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means nothing is attached and the root's layout attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout's root, which bind
    // requires; the parent still supplies layout parameters, and attachToParent true needs it
    // non-null for addView.
    View root = inflater.inflate(R.layout.view_account_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAccountInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step stores the id first and then searches beneath the root, so a break leaves id
      // naming exactly the view that was not found and skips all later lookups.
      id = R.id.archiveLayout;
      RelativeLayout archiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (archiveLayout == null) {
        break missingId;
      }

      id = R.id.bEcnPromo;
      AppCompatButton bEcnPromo = ViewBindings.findChildViewById(rootView, id);
      if (bEcnPromo == null) {
        break missingId;
      }

      id = R.id.bEcnPromoShimmer;
      // The shimmer container is looked up like any other child; its shimmer state is not touched
      // here.
      ShimmerFrameLayout bEcnPromoShimmer = ViewBindings.findChildViewById(rootView, id);
      if (bEcnPromoShimmer == null) {
        break missingId;
      }

      id = R.id.changePasswordLayout;
      RelativeLayout changePasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordLayout == null) {
        break missingId;
      }

      id = R.id.llAccountInfo;
      LinearLayout llAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (llAccountInfo == null) {
        break missingId;
      }

      id = R.id.metaTrader4;
      AppCompatButton metaTrader4 = ViewBindings.findChildViewById(rootView, id);
      if (metaTrader4 == null) {
        break missingId;
      }

      id = R.id.platformLayout;
      RelativeLayout platformLayout = ViewBindings.findChildViewById(rootView, id);
      if (platformLayout == null) {
        break missingId;
      }

      id = R.id.rlChangeIslamicAcc;
      RelativeLayout rlChangeIslamicAcc = ViewBindings.findChildViewById(rootView, id);
      if (rlChangeIslamicAcc == null) {
        break missingId;
      }

      id = R.id.serverLayout;
      RelativeLayout serverLayout = ViewBindings.findChildViewById(rootView, id);
      if (serverLayout == null) {
        break missingId;
      }

      id = R.id.tvAccountNumberInfoView;
      // tvAccountNumberInfoView and tvAccountNumberLabel are separate lookups, as are the other
      // Label pairs, so each view of a pair must exist on its own.
      AppCompatTextView tvAccountNumberInfoView = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountNumberInfoView == null) {
        break missingId;
      }

      id = R.id.tvAccountNumberLabel;
      AppCompatTextView tvAccountNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountNumberLabel == null) {
        break missingId;
      }

      id = R.id.tvAccountType;
      AppCompatTextView tvAccountType = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountType == null) {
        break missingId;
      }

      id = R.id.tvAccountTypeLabel;
      AppCompatTextView tvAccountTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTypeLabel == null) {
        break missingId;
      }

      id = R.id.tvArchive;
      AppCompatTextView tvArchive = ViewBindings.findChildViewById(rootView, id);
      if (tvArchive == null) {
        break missingId;
      }

      id = R.id.tvArchiveLabel;
      AppCompatTextView tvArchiveLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvArchiveLabel == null) {
        break missingId;
      }

      id = R.id.tvChangeIslamicAccLabel;
      AppCompatTextView tvChangeIslamicAccLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeIslamicAccLabel == null) {
        break missingId;
      }

      id = R.id.tvChangePassword;
      AppCompatTextView tvChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePassword == null) {
        break missingId;
      }

      id = R.id.tvChangePasswordLabel;
      AppCompatTextView tvChangePasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePasswordLabel == null) {
        break missingId;
      }

      id = R.id.tvGoToTradingMt5;
      // Looked up as AppCompatButton among text views; changing its type in the layout means
      // changing the field and the constructor parameter too.
      AppCompatButton tvGoToTradingMt5 = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToTradingMt5 == null) {
        break missingId;
      }

      id = R.id.tvIslamicAcc;
      AppCompatTextView tvIslamicAcc = ViewBindings.findChildViewById(rootView, id);
      if (tvIslamicAcc == null) {
        break missingId;
      }

      id = R.id.tvLeverage;
      AppCompatTextView tvLeverage = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverage == null) {
        break missingId;
      }

      id = R.id.tvLeverageLabel;
      AppCompatTextView tvLeverageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverageLabel == null) {
        break missingId;
      }

      id = R.id.tvPlatform;
      AppCompatTextView tvPlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatform == null) {
        break missingId;
      }

      id = R.id.tvPlatformLabel;
      AppCompatTextView tvPlatformLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatformLabel == null) {
        break missingId;
      }

      id = R.id.tvServerName;
      AppCompatTextView tvServerName = ViewBindings.findChildViewById(rootView, id);
      if (tvServerName == null) {
        break missingId;
      }

      id = R.id.tvServerNameLabel;
      // Last of the 26 lookups: if only this view is missing, the 25 before it succeed and id ends
      // as R.id.tvServerNameLabel.
      AppCompatTextView tvServerNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvServerNameLabel == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; many neighbours share the
      // AppCompatTextView type, so a swapped pair would still compile and leave fields pointing at
      // the wrong views.
      return new ViewAccountInfoBinding((RelativeLayout) rootView, archiveLayout, bEcnPromo,
          bEcnPromoShimmer, changePasswordLayout, llAccountInfo, metaTrader4, platformLayout,
          rlChangeIslamicAcc, serverLayout, tvAccountNumberInfoView, tvAccountNumberLabel,
          tvAccountType, tvAccountTypeLabel, tvArchive, tvArchiveLabel, tvChangeIslamicAccLabel,
          tvChangePassword, tvChangePasswordLabel, tvGoToTradingMt5, tvIslamicAcc, tvLeverage,
          tvLeverageLabel, tvPlatform, tvPlatformLabel, tvServerName, tvServerNameLabel);
    }
    // getResourceName turns the saved id into a full name such as package:id/tvServerNameLabel, so
    // the message names the missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view ends in this unchecked NullPointerException, so callers get no
    // compile-time reminder to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
