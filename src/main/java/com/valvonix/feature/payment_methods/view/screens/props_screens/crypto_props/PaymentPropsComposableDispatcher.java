/*
 * Packs thirty recompose calls for Compose functions from payment, phone-card, PIN and
 * premium-analytics screens into one two-argument Kotlin callback. The constructor fixes a kind
 * code and a $$changed value, and invoke later receives a Composer and a boxed Integer. It unboxes
 * the Integer and calls the recompose function the kind selects with $$changed, the Composer and
 * that int, returning the result unchanged. Instances hold no mutable state, and invoke reads only
 * the two final fields.
 */
package com.valvonix.feature.payment_methods.view.screens.props_screens.crypto_props;

import androidx.compose.runtime.Composer;

import com.valvonix.feature.payment_methods.view.screens.props_screens.eps_props.AddEpsPropsKt;
import com.valvonix.feature.payment_methods.view.screens.props_screens.eps_props.EditEpsPropsKt;
import com.valvonix.feature.payment_methods.view.screens.props_screens.eps_props.InputEpsDataKt;
import com.valvonix.feature.phonecard.presentation.ui.dialog.SelectPhoneCountryCodeScreenScreenKt;
import com.valvonix.feature.phonecard.presentation.ui.dialog.item.PhoneCountryCodeToggleItemKt;
import com.valvonix.feature.phonecard.presentation.ui.view.PhoneDropDownCardKt;
import com.valvonix.feature.pinprotect.presentation.ui.PinVerifyScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.digest.card.DigestCardItemKt;
import com.valvonix.feature.premiumanalytics.presentation.digest.list.PremiumAnalyticsDigestListScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.event.detail.EventDetailsScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.EconomicCalendarListScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.bs.filter_date.EventCalendarFilterDateBottomSheetKt;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.bs.filter_volatility.EventCalendarFilterVolatilityBottomSheetKt;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.EventCalendarFilterCountryScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.item.FilterCountryWithToggleItemKt;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.selected_country.SelectedCountryBlockKt;

import kotlin.jvm.functions.Function2;

public final class PaymentPropsComposableDispatcher implements Function2 {
    // Selects which composable restart this instance runs.
    public final int kind;
    /**
     * $$changed is fixed at construction and handed unchanged as the first argument to whichever
     * recompose function runs, so every call from one instance passes the same value.
     */
    public final int $$changed;

    /**
     * The constructor takes changed first and kind second, the reverse of the field order;
     * swapping the arguments at a call site still compiles but picks a different branch.
     */
    public PaymentPropsComposableDispatcher(int changed, int kind) {
        this.kind = kind;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer, and anything else throws ClassCastException
        // before any branch runs.
        Composer composer = (Composer) obj;
        // Unboxing means a null second argument throws NullPointerException; the resulting int is
        // passed on as the third argument, separate from the fixed $$changed value.
        int intValue = ((Integer) obj2).intValue();
        // Codes 0 to 28 each map to one function, and any other code, such as 29 or -1, reaches
        // the default branch and calls recomposeSelectedCountryBlock, so an out-of-range code
        // never throws here.
        switch (this.kind) {
            case 0:
                // Code 0 is the only case that stays within this package: codes 1 to 3 go to the
                // eps_props screens, 4 to 8 to the phone-card screens, 9 to the PIN screen, and 10
                // onward to premium analytics.
                return InputCryptoDataKt.recomposeInputCryptoData(this.$$changed, composer, intValue);
            case 1:
                return AddEpsPropsKt.recomposeAddEpsProps(this.$$changed, composer, intValue);
            case 2:
                return EditEpsPropsKt.recomposeEditEpsProps(this.$$changed, composer, intValue);
            case 3:
                return InputEpsDataKt.recomposeInputEpsData(this.$$changed, composer, intValue);
            case 4:
                // Codes 4, 5 and 6 all target SelectPhoneCountryCodeScreenScreenKt but call three
                // different functions, so the code, not the class, decides which one runs.
                return SelectPhoneCountryCodeScreenScreenKt.recomposeSelectPhoneCountryCodeScreen(this.$$changed, composer, intValue);
            case 5:
                return SelectPhoneCountryCodeScreenScreenKt.recomposeSelectPhoneCountryCodeScreenSecond(this.$$changed, composer, intValue);
            case 6:
                return SelectPhoneCountryCodeScreenScreenKt.recomposeSelectPhoneCountryCodeScreenThird(this.$$changed, composer, intValue);
            case 7:
                return PhoneCountryCodeToggleItemKt.recomposePhoneCountryCodeToggleItem(this.$$changed, composer, intValue);
            case 8:
                return PhoneDropDownCardKt.recomposePhoneDropDownCard(this.$$changed, composer, intValue);
            case 9:
                return PinVerifyScreenKt.recomposePinVerifyScreen(this.$$changed, composer, intValue);
            case 10:
                // Codes 10 to 15 cover six DigestCardItemKt functions in order, from
                // recomposeDigestCardItem to recomposeDigestCardItemSixth.
                return DigestCardItemKt.recomposeDigestCardItem(this.$$changed, composer, intValue);
            case 11:
                return DigestCardItemKt.recomposeDigestCardItemSecond(this.$$changed, composer, intValue);
            case 12:
                return DigestCardItemKt.recomposeDigestCardItemThird(this.$$changed, composer, intValue);
            case 13:
                return DigestCardItemKt.recomposeDigestCardItemFourth(this.$$changed, composer, intValue);
            case 14:
                return DigestCardItemKt.recomposeDigestCardItemFifth(this.$$changed, composer, intValue);
            case 15:
                return DigestCardItemKt.recomposeDigestCardItemSixth(this.$$changed, composer, intValue);
            case 16:
                return PremiumAnalyticsDigestListScreenKt.recomposePremiumAnalyticsDigestListScreen(this.$$changed, composer, intValue);
            case 17:
                return EventDetailsScreenKt.recomposeEventDetailsScreen(this.$$changed, composer, intValue);
            case 18:
                // Codes 18 to 20, 23 to 25 and 26 to 28 each form a run of three functions on one
                // class, ordered as the base name, then Second, then Third.
                return EconomicCalendarListScreenKt.recomposeEconomicCalendarListScreen(this.$$changed, composer, intValue);
            case 19:
                return EconomicCalendarListScreenKt.recomposeEconomicCalendarListScreenSecond(this.$$changed, composer, intValue);
            case 20:
                return EconomicCalendarListScreenKt.recomposeEconomicCalendarListScreenThird(this.$$changed, composer, intValue);
            case 21:
                return EventCalendarFilterDateBottomSheetKt.recomposeEventCalendarFilterDateBottomSheet(this.$$changed, composer, intValue);
            case 22:
                return EventCalendarFilterVolatilityBottomSheetKt.recomposeEventCalendarFilterVolatilityBottomSheet(this.$$changed, composer, intValue);
            case 23:
                return EventCalendarFilterCountryScreenKt.recomposeEventCalendarFilterCountryScreen(this.$$changed, composer, intValue);
            case 24:
                return EventCalendarFilterCountryScreenKt.recomposeEventCalendarFilterCountryScreenSecond(this.$$changed, composer, intValue);
            case 25:
                return EventCalendarFilterCountryScreenKt.recomposeEventCalendarFilterCountryScreenThird(this.$$changed, composer, intValue);
            case 26:
                return FilterCountryWithToggleItemKt.recomposeFilterCountryWithToggleItem(this.$$changed, composer, intValue);
            case 27:
                return FilterCountryWithToggleItemKt.recomposeFilterCountryWithToggleItemSecond(this.$$changed, composer, intValue);
            case 28:
                return FilterCountryWithToggleItemKt.recomposeFilterCountryWithToggleItemThird(this.$$changed, composer, intValue);
            default:
                return SelectedCountryBlockKt.recomposeSelectedCountryBlock(this.$$changed, composer, intValue);
        }
    }
}
