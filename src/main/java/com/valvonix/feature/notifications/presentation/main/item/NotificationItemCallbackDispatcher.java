/*
 * Lets one class stand in for many unrelated single-argument functions across notification,
 * onboarding, payment-method, phone-card, pin and event-calendar code. Its only state is the
 * variant chosen at construction. invoke casts the argument to the type that variant's target
 * expects and returns that target's result unchanged. Because nothing else is captured, two
 * instances with the same variant behave identically and can be swapped for one another. Passing
 * an argument of the wrong type for the variant fails with a ClassCastException at call time, not
 * at compile time.
 */
package com.valvonix.feature.notifications.presentation.main.item;

import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import com.valvonix.feature.common.ca.data.server.response.payment_methods.PaymentMethodBankListResponse;
import com.valvonix.feature.common.ca.data.server.response.payment_methods.PaymentMethodCryptoListResponse;
import com.valvonix.feature.common.ca.data.server.response.payment_methods.PaymentMethodEpsListResponse;
import com.valvonix.feature.onboarding.presentation.ui.OnBoardingKt;
import com.valvonix.feature.payment_methods.view.components.old.StyledTextFieldKt;
import com.valvonix.feature.payment_methods.view.components.old.StyledTextFieldNewKt;
import com.valvonix.feature.payment_methods.view.components.old.TextFieldWithDropHintKt;
import com.valvonix.feature.payment_methods.view.screens.props_screens.acard_global_props.InputAcardGlobalDataKt;
import com.valvonix.feature.payment_methods.view.screens.props_screens.acard_me_props.InputAcardMeDataKt;
import com.valvonix.feature.payment_methods.view.screens.props_screens.bank_props.InputBankDataKt;
import com.valvonix.feature.payment_methods.view.screens.props_screens.crypto_props.InputCryptoDataKt;
import com.valvonix.feature.payment_methods.view.screens.props_screens.eps_props.InputEpsDataKt;
import com.valvonix.feature.phonecard.presentation.ui.dialog.SelectPhoneCountryCodeScreenScreenUiStateKt;
import com.valvonix.feature.phonecard.presentation.ui.view.PhoneDropDownCardInnerUiStateKt;
import com.valvonix.feature.phonecard.presentation.ui.view.PhoneDropDownCardOuterUiState;
import com.valvonix.feature.phonecard.presentation.ui.view.PhoneDropDownCardVM;
import com.valvonix.feature.pinprotect.presentation.ui.PinVerifyScreenOuterUiState;
import com.valvonix.feature.pinprotect.presentation.ui.PinVerifyScreenUiStateKt;
import com.valvonix.feature.premiumanalytics.domain.entity.EventCalendarFilterVolatility;
import com.valvonix.feature.premiumanalytics.domain.repository.EventCalendarFilterCountryRepository;
import com.valvonix.feature.premiumanalytics.domain.repository.EventCalendarFilterVolatilityRepository;
import com.valvonix.feature.premiumanalytics.domain.repository.remote.paging.EventCalendarPagingSource;

import kotlin.jvm.functions.Function1;

// Single-argument callback shared by many screens; variant picks which function to call.
public final class NotificationItemCallbackDispatcher implements Function1 {
    /**
     * Values 0–28 each have their own case; any other value, including negative ones, maps to
     * EventCalendarPagingSource.asCharSequence.
     */
    public final int variant;

    public NotificationItemCallbackDispatcher(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.variant) {
            case 0:
                // Variants 0 and 1 both expect a NotificationItemUiAction.
                return ComposableSingletons$NotificationItemKt.ignoreTestAction((NotificationItemUiAction) p1);
            case 1:
                return ComposableSingletons$NotificationItemKt.ignoreLoremAction((NotificationItemUiAction) p1);
            case 2:
                // Variant 2 takes a GraphicsLayerScope, so it fits where a graphicsLayer block is
                // expected rather than a value callback.
                return OnBoardingKt.flipVertically((GraphicsLayerScope) p1);
            case 3:
                // A String is expected by variants 3, 4, 6, 8, 10, 11, 12, 15, 16, 18, 19, 20, 22,
                // 24, 26 and the default. Variants 5, 7 and 9 expect a FocusState, so neighbouring
                // cases from the same text-field file do not accept the same argument.
                return StyledTextFieldKt.emptyText((String) p1);
            case 4:
                return StyledTextFieldKt.alwaysFalse((String) p1);
            case 5:
                return StyledTextFieldKt.ignoreFocusChange((FocusState) p1);
            case 6:
                return StyledTextFieldNewKt.alwaysFalse((String) p1);
            case 7:
                return StyledTextFieldNewKt.ignoreFocus((FocusState) p1);
            case 8:
                return TextFieldWithDropHintKt.rejectInput((String) p1);
            case 9:
                return TextFieldWithDropHintKt.ignoreFocus((FocusState) p1);
            case 10:
                return InputAcardGlobalDataKt.noErrorBankName((String) p1);
            case 11:
                return InputAcardGlobalDataKt.noErrorBankAccountNumber((String) p1);
            case 12:
                return InputAcardMeDataKt.alwaysFalse((String) p1);
            case 13:
                // Variants 13, 14 and 17 each take one entry from a payment-method list response
                // (bank, crypto and EPS respectively) and return whatever that file's name
                // function returns.
                return InputBankDataKt.getBankDisplayName((PaymentMethodBankListResponse.Bank) p1);
            case 14:
                return InputCryptoDataKt.getCryptoName((PaymentMethodCryptoListResponse.Crypto) p1);
            case 15:
                return InputCryptoDataKt.alwaysFalse((String) p1);
            case 16:
                return InputEpsDataKt.ignoreText((String) p1);
            case 17:
                return InputEpsDataKt.getEpsName((PaymentMethodEpsListResponse.Eps) p1);
            case 18:
                return InputEpsDataKt.alwaysFalse((String) p1);
            case 19:
                return SelectPhoneCountryCodeScreenScreenUiStateKt.onSearchNoOp((String) p1);
            case 20:
                return PhoneDropDownCardInnerUiStateKt.noOpPhoneInput((String) p1);
            case 21:
                // Variants 21 and 25 take a whole outer UI state object rather than a single field
                // value.
                return PhoneDropDownCardInnerUiStateKt.noOpOuterUiStateChange((PhoneDropDownCardOuterUiState) p1);
            case 22:
                return PhoneDropDownCardInnerUiStateKt.noOpPhoneChange((String) p1);
            case 23:
                // Variant 23 casts to Boolean, not FocusState. A null argument passes the cast and
                // reaches ignoreFocusChange as null.
                return PhoneDropDownCardOuterUiState.ignoreFocusChange((Boolean) p1);
            case 24:
                return PhoneDropDownCardVM.ignoreStringCallback((String) p1);
            case 25:
                return PinVerifyScreenUiStateKt.emptyOuterStateChange((PinVerifyScreenOuterUiState) p1);
            case 26:
                // Variant 26 and the default both call asCharSequence with a String but on
                // different classes. Likewise, 27 and 28 both call volatilityName. The pairs are
                // separate cases, so changing one class's function leaves its twin's behaviour as
                // it was.
                return EventCalendarFilterCountryRepository.asCharSequence((String) p1);
            case 27:
                return EventCalendarFilterVolatilityRepository.volatilityName((EventCalendarFilterVolatility) p1);
            case 28:
                return EventCalendarPagingSource.volatilityName((EventCalendarFilterVolatility) p1);
            default:
                return EventCalendarPagingSource.asCharSequence((String) p1);
        }
    }
}
