/*
 * Provides one stateless two-argument function that reaches the singleton composable holders of
 * many screens. invoke casts its arguments to a Composer and an int and passes them to the static
 * function picked by caseIndex. Only the case number is stored, so instances with the same
 * caseIndex behave identically. Cases are grouped by holder class in runs, but each holder's
 * lambda numbers do not follow case order, so a case number cannot be worked out from a lambda
 * number.
 */
package com.valvonix.feature.profile.presentation.ui.phone.verify;

import androidx.compose.runtime.Composer;

import com.valvonix.feature.restricted_country.presentation.ui.bs.ComposableSingletons$RestrictCountryBottomSheetKt;
import com.valvonix.feature.tab_more_universal.presentation.more_screen.ComposableSingletons$MoreUniversalScreenKt;
import com.valvonix.feature.tabmore.presentation.ui.theme.ComposableSingletons$ThemeScreenKt;
import com.valvonix.feature.trading.presentation.ui.ComposableSingletons$TradingWebViewScreenKt;
import com.valvonix.partnership.view.screen.accepted.ComposableSingletons$AcceptedScreenKt;
import com.valvonix.partnership.view.screen.cancel_code.ComposableSingletons$SuccessCancelCodeScreenKt;
import com.valvonix.partnership.view.screen.fail_cancel_code.ComposableSingletons$FailCancelCodeKt;
import com.valvonix.quotes.presentation.favourite.add.ComposableSingletons$AddFavouriteScreenKt;
import com.valvonix.quotes.presentation.favourite.add.item.ComposableSingletons$SymbolWithToggleItemKt;
import com.valvonix.quotes.presentation.favourite.add.selected_symbol.ComposableSingletons$SelectedSymbolBlockKt;

import kotlin.jvm.functions.Function2;

// Dispatches to the shared composable lambda selected by caseIndex.
public final class PhoneVerifySingletonsLambda implements Function2 {
    /**
     * The only state; it is fixed at construction and read on every invoke.
     */
    public final int caseIndex;

    public PhoneVerifySingletonsLambda(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A null or non-Integer second argument fails here with NullPointerException or
        // ClassCastException, before any branch runs.
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        switch (caseIndex) {
            // Cases 0 to 4 go to the phone-verify holder, in the lambda order 1, 2, 8, 5, 6.
            case 0:
                return ComposableSingletons$PhoneVerifyScreenKt.lambda1Content(composer, intValue);
            case 1:
                return ComposableSingletons$PhoneVerifyScreenKt.lambda2Content(composer, intValue);
            case 2:
                return ComposableSingletons$PhoneVerifyScreenKt.lambda8Content(composer, intValue);
            case 3:
                return ComposableSingletons$PhoneVerifyScreenKt.lambda5Content(composer, intValue);
            case 4:
                return ComposableSingletons$PhoneVerifyScreenKt.lambda6Content(composer, intValue);
            // Cases 5 to 12 cover four holders with two cases each. Within a pair the higher
            // lambda number comes first, except for the trading web view pair at cases 11 and 12.
            case 5:
                return ComposableSingletons$RestrictCountryBottomSheetKt.lambda6Content(composer, intValue);
            case 6:
                return ComposableSingletons$RestrictCountryBottomSheetKt.lambda5Content(composer, intValue);
            case 7:
                return ComposableSingletons$MoreUniversalScreenKt.lambda5Content(composer, intValue);
            case 8:
                return ComposableSingletons$MoreUniversalScreenKt.lambda4Content(composer, intValue);
            case 9:
                return ComposableSingletons$ThemeScreenKt.lambda6Content(composer, intValue);
            case 10:
                return ComposableSingletons$ThemeScreenKt.lambda5Content(composer, intValue);
            case 11:
                return ComposableSingletons$TradingWebViewScreenKt.lambda7Content(composer, intValue);
            case 12:
                return ComposableSingletons$TradingWebViewScreenKt.lambda8Content(composer, intValue);
            // Cases 13 to 15 each reach a single partnership screen holder.
            case 13:
                return ComposableSingletons$AcceptedScreenKt.lambda13Content(composer, intValue);
            case 14:
                return ComposableSingletons$SuccessCancelCodeScreenKt.lambda1Content(composer, intValue);
            case 15:
                return ComposableSingletons$FailCancelCodeKt.lambda1Content(composer, intValue);
            // Cases 16 to 21 all use the add-favourite holder: 16 and 17 map to lambdas 4 and 5,
            // 18 and 19 to 8 and 9, and 20 and 21 to 6 and 7.
            case 16:
                return ComposableSingletons$AddFavouriteScreenKt.lambda4Content(composer, intValue);
            case 17:
                return ComposableSingletons$AddFavouriteScreenKt.lambda5Content(composer, intValue);
            case 18:
                return ComposableSingletons$AddFavouriteScreenKt.lambda8Content(composer, intValue);
            case 19:
                return ComposableSingletons$AddFavouriteScreenKt.lambda9Content(composer, intValue);
            case 20:
                return ComposableSingletons$AddFavouriteScreenKt.lambda6Content(composer, intValue);
            case 21:
                return ComposableSingletons$AddFavouriteScreenKt.lambda7Content(composer, intValue);
            // Cases 22 to 27 use the symbol toggle holder with lambda numbers 1, 2, 4, 5, 7 and 8,
            // skipping 3 and 6.
            case 22:
                return ComposableSingletons$SymbolWithToggleItemKt.lambda1Content(composer, intValue);
            case 23:
                return ComposableSingletons$SymbolWithToggleItemKt.lambda2Content(composer, intValue);
            case 24:
                return ComposableSingletons$SymbolWithToggleItemKt.lambda4Content(composer, intValue);
            case 25:
                return ComposableSingletons$SymbolWithToggleItemKt.lambda5Content(composer, intValue);
            case 26:
                return ComposableSingletons$SymbolWithToggleItemKt.lambda7Content(composer, intValue);
            case 27:
                return ComposableSingletons$SymbolWithToggleItemKt.lambda8Content(composer, intValue);
            // Case 28 is the last explicit case; 29 and every other unmatched value, negatives
            // included, fall to the default below.
            case 28:
                return ComposableSingletons$SelectedSymbolBlockKt.lambda2Content(composer, intValue);
            default:
                return ComposableSingletons$SelectedSymbolBlockKt.lambda3Content(composer, intValue);
        }
    }
}
