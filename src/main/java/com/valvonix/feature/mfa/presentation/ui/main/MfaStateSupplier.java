/*
 * Serves as one shared no-argument function for many features: MFA, onboarding, orders,
 * payment-method views, phone card, PIN verification and premium analytics. The index, fixed at
 * construction, picks one static target. Most cases return the target's result as is. Three cases
 * produce a primitive boolean that is boxed before return, so callers always get an Object. Since
 * one number picks from about thirty unrelated targets, the index must match what the creator
 * expects.
 */
package com.valvonix.feature.mfa.presentation.ui.main;

import com.valvonix.feature.onboarding.presentation.ui.OnBoardingKt;
import com.valvonix.feature.orders.presentation.OrderUiStubKt;
import com.valvonix.feature.orders.presentation.OrdersScreenUiState;
import com.valvonix.feature.orders.presentation.ui.item_list.OrderUiState;
import com.valvonix.feature.orders.presentation.ui.margin_bar.MarginBarUiState;
import com.valvonix.feature.payment_methods.view.components.old.ComposableSingletons$ViewTopAppBarKt;
import com.valvonix.feature.payment_methods.view.components.old.TextFieldWithDropHintKt;
import com.valvonix.feature.payment_methods.view.components.old.ViewCollapsingTopAppBarKt;
import com.valvonix.feature.payment_methods.view.components.old.ViewTopAppBarKt;
import com.valvonix.feature.phonecard.presentation.ui.dialog.SelectPhoneCountryCodeScreenScreenUiStateKt;
import com.valvonix.feature.phonecard.presentation.ui.dialog.item.PhoneCountryCodeToggleItemUiStateKt;
import com.valvonix.feature.phonecard.presentation.ui.view.PhoneDropDownCardInnerUiStateKt;
import com.valvonix.feature.pinprotect.presentation.ui.PinVerifyScreenUiStateKt;
import com.valvonix.feature.pinprotect.presentation.ui.PinVerifyScreenVM;
import com.valvonix.feature.premiumanalytics.domain.repository.DigestListRepository;
import com.valvonix.feature.premiumanalytics.presentation.digest.card.DigestCardItemUiStateKt;
import com.valvonix.feature.premiumanalytics.presentation.digest.detailsscreen.PremiumAnalyticsDigestDetailsScreenKt;

import kotlin.jvm.functions.Function0;

public final class MfaStateSupplier implements Function0 {
    public final int index;

    /**
     * No range check is done; an out-of-range index is not rejected here but falls through to the
     * default case when invoked.
     */
    public MfaStateSupplier(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only cases 1, 2 and 13 assign this and break out of the switch. Every other case returns
        // directly, so the boxing after the switch runs only for those three.
        boolean result;
        // Cases 0 to 4 go to MfaScreenVM, 5 and 6 to onboarding, 7 to 10 to orders, 11 to 15 to
        // the payment-method view components, 16 to 18 to the phone card, 19 to 24 to PIN
        // verification, and 25 onward to premium analytics.
        switch (this.index) {
            case 0:
                return MfaScreenVM.firstNoArgAction();
            case 1:
                result = MfaScreenVM.firstFlagValue();
                break;
            case 2:
                result = MfaScreenVM.secondFlagValue();
                break;
            case 3:
                return MfaScreenVM.secondNoArgAction();
            case 4:
                return MfaScreenVM.thirdNoArgAction();
            case 5:
                return OnBoardingKt.createPageIndexState();
            case 6:
                return OnBoardingKt.emptyUnitAction();
            case 7:
                return OrderUiStubKt.noOpAction();
            case 8:
                return OrdersScreenUiState.noOpClick();
            case 9:
                return OrderUiState.noOp();
            case 10:
                return MarginBarUiState.noOpAction();
            case 11:
                return ComposableSingletons$ViewTopAppBarKt.viewTopAppBarSingletonAction();
            case 12:
                return TextFieldWithDropHintKt.noOp();
            case 13:
                result = ViewCollapsingTopAppBarKt.isToolbarEnabled();
                break;
            case 14:
                return ViewTopAppBarKt.testViewTopAppBar3Callback();
            case 15:
                return ViewTopAppBarKt.testViewTopAppBar4Callback();
            case 16:
                return SelectPhoneCountryCodeScreenScreenUiStateKt.onBackNoOp();
            case 17:
                return PhoneCountryCodeToggleItemUiStateKt.testOnClick();
            case 18:
                return PhoneDropDownCardInnerUiStateKt.noOpClick();
            case 19:
                return PinVerifyScreenUiStateKt.emptyBackAction();
            case 20:
                return PinVerifyScreenUiStateKt.emptyClickAction();
            case 21:
                return PinVerifyScreenUiStateKt.emptyPinAction1();
            case 22:
                return PinVerifyScreenUiStateKt.emptyDismissAction();
            case 23:
                return PinVerifyScreenUiStateKt.emptyPinAction2();
            case 24:
                return PinVerifyScreenVM.emptyUnitAction();
            case 25:
                return DigestListRepository.createPagingSource();
            case 26:
                return DigestCardItemUiStateKt.firstDigestCardAction();
            case 27:
                return DigestCardItemUiStateKt.secondDigestCardAction();
            case 28:
                return DigestCardItemUiStateKt.thirdDigestCardAction();
            // Index 29 and any value not matched above, such as 40 or -1, create the events-size
            // state.
            default:
                return PremiumAnalyticsDigestDetailsScreenKt.createEventsSizeState();
        }
        // Boolean.valueOf returns the shared Boolean.TRUE or Boolean.FALSE instance. For example,
        // index 13 with isToolbarEnabled() false yields Boolean.FALSE.
        return Boolean.valueOf(result);
    }
}
