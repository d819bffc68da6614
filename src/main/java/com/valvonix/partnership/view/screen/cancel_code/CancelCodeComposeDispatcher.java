/*
 * Wraps a stored int and a case number into one two-argument callback for Compose content. Invoke
 * receives a Composer and an int, then forwards the stored int, the Composer and that int to the
 * function chosen by the case number, and returns its result. A single class serves thirty call
 * sites across the partnership, favourites, quotes, tooltip, trade and account card code. The
 * stored int is the same on every call to a given instance.
 */
package com.valvonix.partnership.view.screen.cancel_code;

import androidx.compose.runtime.Composer;

import com.valvonix.partnership.view.screen.fail_cancel_code.FailCancelCodeKt;
import com.valvonix.partnership.view.ui.bs.PartnershipRequestInfoBottomSheetKt;
import com.valvonix.partnership.view.ui.partner_list.PartnerListViewKt;
import com.valvonix.quotes.presentation.favourite.add.AddFavouriteScreenKt;
import com.valvonix.quotes.presentation.favourite.add.item.SymbolWithToggleItemKt;
import com.valvonix.quotes.presentation.favourite.add.selected_symbol.SelectedSymbolBlockKt;
import com.valvonix.quotes.presentation.favourite.add.selected_symbol.item.SelectedSymbolItemKt;
import com.valvonix.quotes.presentation.favourite.edit.EditFavouriteScreenKt;
import com.valvonix.quotes.presentation.favourite.edit.item.FavouriteEditItemKt;
import com.valvonix.quotes.presentation.main.QuotesMainScreenKt;
import com.valvonix.quotes.presentation.main.item.SymbolItemKt;
import com.valvonix.quotes.presentation.main.main_content.EditListBlockKt;
import com.valvonix.quotes.presentation.view.symbol.SymbolBlockKt;
import com.valvonix.tooltip.presentation.tooltip.TooltipScreenKt;
import com.valvonix.trade.presentation.main.TradeMainScreenKt;
import com.valvonix.uikit.design_system.view.account_card.AccountCardFullKt;

import kotlin.jvm.functions.Function2;

/**
 * Both fields are final and set only in the constructor, so every invocation of an instance
 * reaches the same target with the same stored int.
 */
public final class CancelCodeComposeDispatcher implements Function2 {
    public final int caseId;
    public final int value;

    /**
     * The stored int comes first and the case number second, and both are int, so swapping them
     * still compiles. For example, new CancelCodeComposeDispatcher(5, 2) stores value 5 and routes
     * to case 2, PartnershipRequestInfoBottomSheetKt.c.
     */
    public CancelCodeComposeDispatcher(int i, int i2) {
        this.caseId = i2;
        this.value = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The stored int is read into a local once and passed as the first argument to whichever
        // target runs.
        int i = this.value;
        // The first argument must be a Composer and the second an Integer. Any other type throws
        // ClassCastException, and a null second argument throws NullPointerException when it is
        // unboxed.
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Cases 0 to 28 each name one target, and some files supply several, such as the five
        // AddFavouriteScreenKt calls in cases 5 to 9. Any number outside 0 to 28, like 29 or -1,
        // runs AccountCardFullKt.d.
        switch (this.caseId) {
            case 0:
                return SuccessCancelCodeScreenKt.c(i, composer, intValue);
            case 1:
                return FailCancelCodeKt.d(i, composer, intValue);
            case 2:
                return PartnershipRequestInfoBottomSheetKt.c(i, composer, intValue);
            case 3:
                return PartnerListViewKt.d(i, composer, intValue);
            case 4:
                return PartnerListViewKt.a(i, composer, intValue);
            case 5:
                return AddFavouriteScreenKt.l(i, composer, intValue);
            case 6:
                return AddFavouriteScreenKt.e(i, composer, intValue);
            case 7:
                return AddFavouriteScreenKt.b(i, composer, intValue);
            case 8:
                return AddFavouriteScreenKt.j(i, composer, intValue);
            case 9:
                return AddFavouriteScreenKt.m(i, composer, intValue);
            case 10:
                return SymbolWithToggleItemKt.a(i, composer, intValue);
            case 11:
                return SymbolWithToggleItemKt.b(i, composer, intValue);
            case 12:
                return SymbolWithToggleItemKt.g(i, composer, intValue);
            case 13:
                return SelectedSymbolBlockKt.d(i, composer, intValue);
            case 14:
                return SelectedSymbolBlockKt.f(i, composer, intValue);
            case 15:
                return SelectedSymbolItemKt.b(i, composer, intValue);
            case 16:
                return EditFavouriteScreenKt.f(i, composer, intValue);
            case 17:
                return EditFavouriteScreenKt.l(i, composer, intValue);
            case 18:
                return EditFavouriteScreenKt.e(i, composer, intValue);
            case 19:
                return EditFavouriteScreenKt.g(i, composer, intValue);
            case 20:
                return FavouriteEditItemKt.a(i, composer, intValue);
            case 21:
                return QuotesMainScreenKt.j(i, composer, intValue);
            case 22:
                return QuotesMainScreenKt.d(i, composer, intValue);
            case 23:
                return SymbolItemKt.c(i, composer, intValue);
            case 24:
                return EditListBlockKt.b(i, composer, intValue);
            case 25:
                return SymbolBlockKt.e(i, composer, intValue);
            case 26:
                return TooltipScreenKt.b(i, composer, intValue);
            case 27:
                return TradeMainScreenKt.d(i, composer, intValue);
            case 28:
                return TradeMainScreenKt.g(i, composer, intValue);
            default:
                return AccountCardFullKt.d(i, composer, intValue);
        }
    }
}
