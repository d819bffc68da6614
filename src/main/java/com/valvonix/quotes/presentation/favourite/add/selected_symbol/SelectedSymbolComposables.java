/*
 * Packs thirty static two-argument targets from several screens into one Kotlin Function2,
 * selected by the kind fixed at construction, with no other state. Most kinds treat the arguments
 * as a Composer and a boxed int and render a composable part such as a title, icon or action.
 * Kinds 0, 17, 24, 25 and 26 instead take an int first and compute an item key or value, and kind
 * 23 combines two strings. The caller must pair kind with matching argument types, because a
 * mismatch throws ClassCastException.
 */
package com.valvonix.quotes.presentation.favourite.add.selected_symbol;

import androidx.compose.runtime.Composer;

import com.valvonix.feature.design_system.presentation.font.ComposableSingletons$DesignSystemFontScreenKt;
import com.valvonix.quotes.presentation.favourite.add.selected_symbol.item.ComposableSingletons$SelectedSymbolItemKt;
import com.valvonix.quotes.presentation.favourite.edit.ComposableSingletons$EditFavouriteScreenKt;
import com.valvonix.quotes.presentation.favourite.edit.item.ComposableSingletons$FavouriteEditItemKt;
import com.valvonix.quotes.presentation.main.ComposableSingletons$QuotesMainScreenKt;
import com.valvonix.quotes.presentation.main.main_content.ComposableSingletons$ChipsBlockKt;
import com.valvonix.quotes.presentation.main.main_content.ComposableSingletons$EditListBlockKt;
import com.valvonix.quotes.presentation.view.old.LazyListItemContainerWithSwipeMenuAndRoundedCornerKt;
import com.valvonix.quotes.presentation.view.symbol.ComposableSingletons$SymbolBlockKt;
import com.valvonix.trade.presentation.main.ComposableSingletons$TradeMainScreenKt;
import com.valvonix.uikit.design_system.view.banner.BannersContainerStateUI;
import com.valvonix.uikit.view.list.dragdroplist.DragDropListKt;
import com.valvonix.uikit.view.list.item.LazyListItemContainerWithRoundedCorner2Kt;
import com.valvonix.uikit.view.list.item.LazyListItemContainerWithRoundedCornerKt;
import com.valvonix.webview.presentation.webview.ComposableSingletons$WebViewScreenKt;

import kotlin.jvm.functions.Function2;

public final class SelectedSymbolComposables implements Function2 {
    public final int kind;

    public SelectedSymbolComposables(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj3 is just an alias for the first argument; each branch casts it to whatever its own
        // target expects.
        Object obj3 = obj;
        switch (this.kind) {
            // Kind 0 expects an int index first and a String second, passes both to
            // SelectedSymbolBlockKt.itemKey and returns its result.
            case 0:
                return SelectedSymbolBlockKt.itemKey(((Integer) obj3).intValue(), (String) obj2);
            // Kinds 1 through 16 share the Composer-plus-int shape, and the second argument is
            // unboxed from Integer before each call.
            case 1:
                return ComposableSingletons$SelectedSymbolItemKt.iconContent((Composer) obj3, ((Integer) obj2).intValue());
            case 2:
                return ComposableSingletons$SelectedSymbolItemKt.actionContent((Composer) obj3, ((Integer) obj2).intValue());
            case 3:
                return ComposableSingletons$EditFavouriteScreenKt.titleContent((Composer) obj3, ((Integer) obj2).intValue());
            case 4:
                return ComposableSingletons$EditFavouriteScreenKt.navigationIconContent((Composer) obj3, ((Integer) obj2).intValue());
            case 5:
                return ComposableSingletons$EditFavouriteScreenKt.actionContent((Composer) obj3, ((Integer) obj2).intValue());
            case 6:
                return ComposableSingletons$EditFavouriteScreenKt.bodyContent((Composer) obj3, ((Integer) obj2).intValue());
            // Kinds 7 to 10 cover the favourite edit item, 11 and 12 the quotes main screen, 13
            // the chips block, and 14 to 16 the edit list block.
            case 7:
                return ComposableSingletons$FavouriteEditItemKt.iconContent((Composer) obj3, ((Integer) obj2).intValue());
            case 8:
                return ComposableSingletons$FavouriteEditItemKt.dragHandleContent((Composer) obj3, ((Integer) obj2).intValue());
            case 9:
                return ComposableSingletons$FavouriteEditItemKt.actionContent((Composer) obj3, ((Integer) obj2).intValue());
            case 10:
                return ComposableSingletons$FavouriteEditItemKt.trailingContent((Composer) obj3, ((Integer) obj2).intValue());
            case 11:
                return ComposableSingletons$QuotesMainScreenKt.titleContent((Composer) obj3, ((Integer) obj2).intValue());
            case 12:
                return ComposableSingletons$QuotesMainScreenKt.actionContent((Composer) obj3, ((Integer) obj2).intValue());
            case 13:
                return ComposableSingletons$ChipsBlockKt.chipContent((Composer) obj3, ((Integer) obj2).intValue());
            case 14:
                return ComposableSingletons$EditListBlockKt.titleContent((Composer) obj3, ((Integer) obj2).intValue());
            case 15:
                return ComposableSingletons$EditListBlockKt.iconContent((Composer) obj3, ((Integer) obj2).intValue());
            case 16:
                return ComposableSingletons$EditListBlockKt.actionContent((Composer) obj3, ((Integer) obj2).intValue());
            // Kind 17 leaves the composable pattern: an int first argument and an uncast second
            // argument go to castToAny, whose result is returned as is.
            case 17:
                return LazyListItemContainerWithSwipeMenuAndRoundedCornerKt.castToAny(((Integer) obj3).intValue(), obj2);
            // Kinds 18 to 22 go back to the Composer-plus-int shape, for symbol block and trade
            // main screen content.
            case 18:
                return ComposableSingletons$SymbolBlockKt.iconContent((Composer) obj3, ((Integer) obj2).intValue());
            case 19:
                return ComposableSingletons$SymbolBlockKt.trailingContent((Composer) obj3, ((Integer) obj2).intValue());
            case 20:
                return ComposableSingletons$TradeMainScreenKt.titleContent((Composer) obj3, ((Integer) obj2).intValue());
            case 21:
                return ComposableSingletons$TradeMainScreenKt.iconContent((Composer) obj3, ((Integer) obj2).intValue());
            case 22:
                return ComposableSingletons$TradeMainScreenKt.actionContent((Composer) obj3, ((Integer) obj2).intValue());
            // Kind 23 expects two Strings; a non-String argument throws ClassCastException before
            // combine runs.
            case 23:
                return BannersContainerStateUI.combine((String) obj3, (String) obj2);
            // Kinds 24 to 26 follow kind 17's shape, an int index and an uncast item, each
            // delegating to a list container's itemKey; for example, invoke(3, item) with kind 24
            // calls DragDropListKt.itemKey(3, item).
            case 24:
                return DragDropListKt.itemKey(((Integer) obj3).intValue(), obj2);
            case 25:
                return LazyListItemContainerWithRoundedCorner2Kt.itemKey(((Integer) obj3).intValue(), obj2);
            case 26:
                return LazyListItemContainerWithRoundedCornerKt.itemKey(((Integer) obj3).intValue(), obj2);
            // Kinds 27 and 28 render the web view preview and the design-system font screen title.
            case 27:
                return ComposableSingletons$WebViewScreenKt.renderPreview((Composer) obj3, ((Integer) obj2).intValue());
            case 28:
                return ComposableSingletons$DesignSystemFontScreenKt.titleContent((Composer) obj3, ((Integer) obj2).intValue());
            // Every kind outside 0 to 28, negative values included, reaches this branch and
            // renders the design-system font screen navigation icon.
            default:
                return ComposableSingletons$DesignSystemFontScreenKt.navigationIconContent((Composer) obj3, ((Integer) obj2).intValue());
        }
    }
}
