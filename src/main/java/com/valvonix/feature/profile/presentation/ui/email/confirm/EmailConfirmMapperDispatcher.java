/*
 * Packs many unrelated single-argument callbacks from profile, restricted-country, trading,
 * two-factor, quotes, trade and UI-kit code into one Function1 class. An int fixed at construction
 * selects which static function receives the argument. invoke casts its Object argument to the
 * type the chosen function expects, so the caller must pair each selector with a matching
 * argument. A wrong pairing fails with ClassCastException only when invoke runs, not at
 * construction. The selector is the only state held, so instances with the same selector behave
 * alike.
 */
package com.valvonix.feature.profile.presentation.ui.email.confirm;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.valvonix.feature.profile.presentation.ui.phone.confirm.PhoneConfirmScreenUiStateKt;
import com.valvonix.feature.profile.presentation.ui.phone.new_.PhoneNewScreenUiStateKt;
import com.valvonix.feature.restricted_country.presentation.ui.bs.RestrictCountryBottomSheetOuterUiState;
import com.valvonix.feature.restricted_country.presentation.ui.bs.RestrictCountryBottomSheetUiStateKt;
import com.valvonix.feature.trading.presentation.ui.ComposableSingletons$TradingWebViewScreenKt;
import com.valvonix.feature.trading.presentation.ui.TradingWebViewScreenKt;
import com.valvonix.feature.trading.presentation.ui.TradingWebViewScreenUiAction;
import com.valvonix.feature.two_fa.presentation.ui.enable2fa.Enable2FaScreenKt;
import com.valvonix.quotes.presentation.favourite.add.AddFavouriteScreenUiAction;
import com.valvonix.quotes.presentation.favourite.add.ComposableSingletons$AddFavouriteScreenKt;
import com.valvonix.quotes.presentation.favourite.add.item.ComposableSingletons$SymbolWithToggleItemKt;
import com.valvonix.quotes.presentation.favourite.add.item.SymbolWithToggleItemUiAction;
import com.valvonix.quotes.presentation.favourite.add.selected_symbol.ComposableSingletons$SelectedSymbolBlockKt;
import com.valvonix.quotes.presentation.favourite.add.selected_symbol.SelectedSymbolBlockUiAction;
import com.valvonix.quotes.presentation.favourite.add.selected_symbol.item.ComposableSingletons$SelectedSymbolItemKt;
import com.valvonix.quotes.presentation.favourite.add.selected_symbol.item.SelectedSymbolItemUiAction;
import com.valvonix.quotes.presentation.favourite.edit.ComposableSingletons$EditFavouriteScreenKt;
import com.valvonix.quotes.presentation.favourite.edit.EditFavouriteScreenUiAction;
import com.valvonix.quotes.presentation.favourite.edit.item.ComposableSingletons$FavouriteEditItemKt;
import com.valvonix.quotes.presentation.favourite.edit.item.FavouriteEditItemUiAction;
import com.valvonix.quotes.presentation.main.ComposableSingletons$QuotesMainScreenKt;
import com.valvonix.quotes.presentation.main.QuotesMainScreenUiAction;
import com.valvonix.quotes.presentation.main.item.SymbolItemKt;
import com.valvonix.quotes.presentation.main.item.SymbolItemUiAction;
import com.valvonix.quotes.presentation.main.main_content.ComposableSingletons$EditListBlockKt;
import com.valvonix.quotes.presentation.view.symbol.ComposableSingletons$SymbolBlockKt;
import com.valvonix.quotes.presentation.view.symbol.SymbolBlockUiAction;
import com.valvonix.trade.presentation.main.ComposableSingletons$TradeMainScreenKt;
import com.valvonix.trade.presentation.main.TradeMainScreenUiAction;
import com.valvonix.uikit.design_system.view.chips.ChipsViewUiState;
import com.valvonix.uikit.design_system.view.input.InputKt;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class EmailConfirmMapperDispatcher implements Function1 {
    /**
     * Selects the target in invoke: 0 through 28 each map to one function, and every other value,
     * including 29, negatives and larger numbers, falls to the default branch.
     */
    public final int classId;

    /**
     * No range check happens here, so an out-of-range selector is accepted and only shows its
     * effect at invoke time.
     */
    public EmailConfirmMapperDispatcher(int i) {
        this.classId = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Each case casts obj before the call; a null obj passes every cast and reaches the target
        // as null, and what happens then depends on that target.
        switch (this.classId) {
            case 0:
                return EmailConfirmScreenUiStateKt.ignoreMap((Map) obj);
            // Cases 1 to 5 call the phone screens' state helpers. Cases 1 to 4 alternate between
            // String and Map arguments, so swapping neighbouring selectors changes the required
            // argument type.
            case 1:
                return PhoneConfirmScreenUiStateKt.emptyPhoneStringHandler((String) obj);
            case 2:
                return PhoneConfirmScreenUiStateKt.emptyPhoneMapHandler((Map) obj);
            case 3:
                return PhoneConfirmScreenUiStateKt.emptySmsStringHandler((String) obj);
            case 4:
                return PhoneConfirmScreenUiStateKt.emptySmsMapHandler((Map) obj);
            case 5:
                return PhoneNewScreenUiStateKt.emptyOnCountryCodeChanged((String) obj);
            // Case 6 is the only branch that takes a RestrictCountryBottomSheetOuterUiState.
            case 6:
                return RestrictCountryBottomSheetUiStateKt.handleOuterUiState((RestrictCountryBottomSheetOuterUiState) obj);
            case 7:
                return ComposableSingletons$TradingWebViewScreenKt.onTradingWebViewScreenAction((TradingWebViewScreenUiAction) obj);
            // Case 8 is the only branch that expects an Android Context.
            case 8:
                return TradingWebViewScreenKt.createWebView((Context) obj);
            case 9:
                return Enable2FaScreenKt.onSecretKeyChanged((String) obj);
            // Cases 10 to 12 all take an AddFavouriteScreenUiAction, so the cast cannot catch a
            // wrong choice among them; only the selector value tells them apart.
            case 10:
                return ComposableSingletons$AddFavouriteScreenKt.ignoreToolbarAction((AddFavouriteScreenUiAction) obj);
            case 11:
                return ComposableSingletons$AddFavouriteScreenKt.ignoreEmptyScreenAction((AddFavouriteScreenUiAction) obj);
            case 12:
                return ComposableSingletons$AddFavouriteScreenKt.ignoreScreenAction((AddFavouriteScreenUiAction) obj);
            // Cases 13 to 15 likewise share one argument type, SymbolWithToggleItemUiAction.
            case 13:
                return ComposableSingletons$SymbolWithToggleItemKt.ignoreFalseStateAction((SymbolWithToggleItemUiAction) obj);
            case 14:
                return ComposableSingletons$SymbolWithToggleItemKt.ignoreTrueStateAction((SymbolWithToggleItemUiAction) obj);
            case 15:
                return ComposableSingletons$SymbolWithToggleItemKt.ignoreDefaultAction((SymbolWithToggleItemUiAction) obj);
            case 16:
                return ComposableSingletons$SelectedSymbolBlockKt.ignoreAction((SelectedSymbolBlockUiAction) obj);
            case 17:
                return ComposableSingletons$SelectedSymbolItemKt.onSelectedSymbolItemAction((SelectedSymbolItemUiAction) obj);
            // Cases 18 and 21 take a LazyListScope rather than an action object.
            case 18:
                return ComposableSingletons$SelectedSymbolItemKt.selectedSymbolListContent((LazyListScope) obj);
            case 19:
                return ComposableSingletons$EditFavouriteScreenKt.ignoreEditAction((EditFavouriteScreenUiAction) obj);
            case 20:
                return ComposableSingletons$EditFavouriteScreenKt.ignoreToolbarAction((EditFavouriteScreenUiAction) obj);
            case 21:
                return ComposableSingletons$FavouriteEditItemKt.lazyColumnContent((LazyListScope) obj);
            case 22:
                return ComposableSingletons$FavouriteEditItemKt.onTestAction((FavouriteEditItemUiAction) obj);
            case 23:
                return ComposableSingletons$QuotesMainScreenKt.onUiAction((QuotesMainScreenUiAction) obj);
            case 24:
                return SymbolItemKt.onPreviewAction((SymbolItemUiAction) obj);
            // Case 25 takes a QuotesMainScreenUiAction, the same type as case 23, but routes to
            // ComposableSingletons$EditListBlockKt instead.
            case 25:
                return ComposableSingletons$EditListBlockKt.ignoreAction((QuotesMainScreenUiAction) obj);
            case 26:
                return ComposableSingletons$SymbolBlockKt.onSymbolBlockAction((SymbolBlockUiAction) obj);
            case 27:
                return ComposableSingletons$TradeMainScreenKt.onTradeMainScreenAction((TradeMainScreenUiAction) obj);
            // Case 28 is the last explicit selector and takes a String for
            // ChipsViewUiState.noOpClickHandler.
            case 28:
                return ChipsViewUiState.noOpClickHandler((String) obj);
            // The default branch takes a SemanticsPropertyReceiver. For example, selector 29 and
            // selector -1 both call InputKt.setUsernameContentType, so a mistyped selector paired
            // with another argument type throws ClassCastException here.
            default:
                return InputKt.setUsernameContentType((SemanticsPropertyReceiver) obj);
        }
    }
}
