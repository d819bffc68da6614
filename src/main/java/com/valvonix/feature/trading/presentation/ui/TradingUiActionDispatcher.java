/*
 * Packs many zero-argument callbacks into one class. Each instance holds a one-argument callback
 * and a case number. Calling invoke with no arguments hands that callback to the screen function
 * picked by the case number, then returns that function's result unchanged. The two fields are set
 * once in the constructor and nothing else is stored, so an instance routes the same way on every
 * call.
 */
package com.valvonix.feature.trading.presentation.ui;

import com.valvonix.account.presentation.account_selection_bs.toolbar.ToolbarBlockKt;
import com.valvonix.quotes.presentation.favourite.add.AddFavouriteScreenKt;
import com.valvonix.quotes.presentation.favourite.add.item.SymbolWithToggleItemKt;
import com.valvonix.quotes.presentation.favourite.add.selected_symbol.item.SelectedSymbolItemKt;
import com.valvonix.quotes.presentation.favourite.edit.EditFavouriteScreenKt;
import com.valvonix.quotes.presentation.favourite.edit.item.FavouriteEditItemKt;
import com.valvonix.quotes.presentation.main.QuotesMainErrorBlockKt;
import com.valvonix.quotes.presentation.main.QuotesMainScreenKt;
import com.valvonix.quotes.presentation.main.item.SymbolItemKt;
import com.valvonix.quotes.presentation.main.main_content.EditListBlockKt;
import com.valvonix.quotes.presentation.main.main_content.MainContentBlockKt;
import com.valvonix.quotes.presentation.main.search.SearchBlockKt;
import com.valvonix.tooltip.presentation.tooltip.TooltipScreenKt;
import com.valvonix.trade.presentation.main.TradeMainScreenKt;

import io.ktor.http.parsing.ParserDslKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Implementing the raw Function0 lets an instance be passed wherever a no-argument callback
 * returning Object is expected.
 */
public final class TradingUiActionDispatcher implements Function0 {
    public final int caseId;
    public final Function1 function;

    /**
     * The callback comes first and the case number second, the reverse of the field order.
     * Swapping them at a call site would not compile, because the types differ.
     */
    public TradingUiActionDispatcher(Function1 function1, int i) {
        this.caseId = i;
        this.function = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The callback is read into a local once, and the same object goes to whichever target the
        // switch chooses.
        Function1 function1 = this.function;
        // Case numbers 0 through 23 each pick one target. Any other number, such as 24, 99 or -1,
        // falls to the default branch, so inserting or renumbering a case changes which target an
        // existing number reaches.
        switch (this.caseId) {
            case 0:
                return TradingWebViewScreenKt.i(function1);
            case 1:
                return AddFavouriteScreenKt.k(function1);
            case 2:
                return SymbolWithToggleItemKt.d(function1);
            case 3:
                return SelectedSymbolItemKt.c(function1);
            case 4:
                return EditFavouriteScreenKt.d(function1);
            case 5:
                return EditFavouriteScreenKt.m(function1);
            case 6:
                return FavouriteEditItemKt.d(function1);
            case 7:
                return QuotesMainErrorBlockKt.b(function1);
            case 8:
                return QuotesMainScreenKt.c(function1);
            case 9:
                return QuotesMainScreenKt.a(function1);
            case 10:
                return SymbolItemKt.g(function1);
            case 11:
                return EditListBlockKt.a(function1);
            case 12:
                return MainContentBlockKt.l(function1);
            case 13:
                return TooltipScreenKt.c(function1);
            case 14:
                return TooltipScreenKt.f(function1);
            case 15:
                return TradeMainScreenKt.b(function1);
            case 16:
                return TradeMainScreenKt.f(function1);
            case 17:
                return ParserDslKt.a(function1);
            case 18:
                return ToolbarBlockKt.b(function1);
            case 19:
                // Three classes here share the name ToolbarBlockKt, so only the account one is
                // imported and the favourites and quotes ones are written with full package names
                // to keep the calls apart.
                return com.valvonix.quotes.presentation.favourite.add.toolbar.ToolbarBlockKt.b(function1);
            case 20:
                return com.valvonix.quotes.presentation.favourite.add.toolbar.ToolbarBlockKt.c(function1);
            case 21:
                return com.valvonix.quotes.presentation.favourite.edit.toolbar.ToolbarBlockKt.b(function1);
            case 22:
                return com.valvonix.quotes.presentation.favourite.edit.toolbar.ToolbarBlockKt.a(function1);
            case 23:
                return SearchBlockKt.c(function1);
            default:
                // The default forwards the callback to the quotes main toolbar's ToolbarBlockKt.d.
                // Any unmatched case number lands here.
                return com.valvonix.quotes.presentation.main.toolbar.ToolbarBlockKt.d(function1);
        }
    }
}
