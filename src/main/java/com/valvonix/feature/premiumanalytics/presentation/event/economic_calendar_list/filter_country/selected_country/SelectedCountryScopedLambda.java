/*
 * Gathers stateless three-argument calls from many screens into one class. The kind set at
 * construction picks a static target, the three arguments are cast to that target's types and
 * passed on, and the target's result is returned. Most kinds expect a LazyItemScope, a Composer
 * and an Integer. Kind 11 expects a List, kind 13 a BoxScope, and kind 21 an Applier, SlotWriter
 * and RememberManager. Kind 22 and every unlisted kind expect a RowScope. No state is captured, so
 * two instances with the same kind behave the same.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.selected_country;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RememberManager;
import androidx.compose.runtime.SlotWriter;
import androidx.compose.runtime.changelist.Operation;

import com.valvonix.feature.design_system.presentation.input.ComposableSingletons$DesignSystemInputScreenKt;
import com.valvonix.feature.design_system.presentation.navbar.ComposableSingletons$DesignSystemNavBarScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.selected_country.item.ComposableSingletons$SelectedCountryItemKt;
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.ComposableSingletons$TradingIdeaListScreenKt;
import com.valvonix.feature.security.presentation.ComposableSingletons$SecurityScreenKt;
import com.valvonix.feature.tab_more_universal.presentation.more_screen.ComposableSingletons$MoreUniversalScreenKt;
import com.valvonix.quotes.presentation.favourite.add.ComposableSingletons$AddFavouriteScreenKt;
import com.valvonix.quotes.presentation.favourite.add.selected_symbol.item.ComposableSingletons$SelectedSymbolItemKt;
import com.valvonix.quotes.presentation.favourite.edit.item.ComposableSingletons$FavouriteEditItemKt;
import com.valvonix.quotes.presentation.main.main_content.ComposableSingletons$ChipsBlockKt;
import com.valvonix.quotes.presentation.main.main_content.ComposableSingletons$MainContentBlockKt;
import com.valvonix.trade.presentation.main.ComposableSingletons$TradeMainScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function3;

/**
 * Kind values 0 to 28 each have an explicit case; any other value, including negatives, falls to
 * the default RowScope target.
 */
public final class SelectedCountryScopedLambda implements Function3 {
    public final /* synthetic */ int kind;

    /**
     * Kind is the only state. Nothing checks it against the argument types before the casts, so
     * callers must pass arguments that match it.
     */
    public /* synthetic */ SelectedCountryScopedLambda(int kind) {
        this.kind = kind;
    }

    /**
     * Arguments arrive as Object. A mismatch between kind and argument types shows up as a
     * ClassCastException at the cast. A null third argument throws NullPointerException during
     * unboxing, except for kind 21, where the third argument is only cast.
     */
    @Override
    public final Object invoke(Object first, Object second, Object third) {
        // Each case assigns result and breaks, so exactly one target runs per call and its return
        // value is passed back as is.
        Object result;
        // Callers name targets only by this integer, so renumbering or reordering cases sends an
        // existing kind to a different target.
        switch (this.kind) {
            case 0:
                // Kinds 0 to 10, 12 and 14 to 20 share one shape: the first argument is cast to
                // LazyItemScope, the second to Composer, and the third is unboxed from Integer.
                result = ComposableSingletons$SelectedCountryBlockKt.spacerHeightItem((LazyItemScope) first, (Composer) second, ((Integer) third).intValue());
                break;
            case 1:
                // Kinds 0 and 1 both call the SelectedCountryBlock holder in this package; the
                // other targets live in imported holders from other features.
                result = ComposableSingletons$SelectedCountryBlockKt.spacerWidthItemTrailing((LazyItemScope) first, (Composer) second, ((Integer) third).intValue());
                break;
            case 2:
                result = ComposableSingletons$SelectedCountryItemKt.itemPreview((LazyItemScope) first, (Composer) second, ((Integer) third).intValue());
                break;
            case 3:
                result = ComposableSingletons$TradingIdeaListScreenKt.invokeSpacerItem((LazyItemScope) first, (Composer) second, ((Integer) third).intValue());
                break;
            case 4:
                result = ComposableSingletons$SecurityScreenKt.renderSpacerSmall((LazyItemScope) first, (Composer) second, ((Integer) third).intValue());
                break;
            case 5:
                result = ComposableSingletons$SecurityScreenKt.renderSpacerLarge((LazyItemScope) first, (Composer) second, ((Integer) third).intValue());
                break;
            case 6:
                result = ComposableSingletons$MoreUniversalScreenKt.renderFirstItem((LazyItemScope) first, (Composer) second, ((Integer) third).intValue());
                break;
            case 7:
                result = ComposableSingletons$MoreUniversalScreenKt.renderSecondItem((LazyItemScope) first, (Composer) second, ((Integer) third).intValue());
                break;
            case 8:
                result = ComposableSingletons$AddFavouriteScreenKt.lazyItemSpacer((LazyItemScope) first, (Composer) second, ((Integer) third).intValue());
                break;
            case 9:
                // Kind 9 goes to a favourite-symbol holder, so kinds are not grouped by feature;
                // the number alone decides the target.
                result = ComposableSingletons$SelectedSymbolItemKt.selectedSymbolItem((LazyItemScope) first, (Composer) second, ((Integer) third).intValue());
                break;
            case 10:
                result = ComposableSingletons$FavouriteEditItemKt.itemTestPreview((LazyItemScope) first, (Composer) second, ((Integer) third).intValue());
                break;
            case 11:
                // Kind 11 differs: its first argument is cast to java.util.List rather than a
                // scope, so callers must supply a list here.
                result = ComposableSingletons$ChipsBlockKt.invokeChipsLambda((List) first, (Composer) second, ((Integer) third).intValue());
                break;
            case 12:
                result = ComposableSingletons$MainContentBlockKt.invokeMainContentItem((LazyItemScope) first, (Composer) second, ((Integer) third).intValue());
                break;
            case 13:
                // Kind 13 expects a BoxScope as its first argument.
                result = ComposableSingletons$TradeMainScreenKt.pullToRefreshPreview((BoxScope) first, (Composer) second, ((Integer) third).intValue());
                break;
            case 14:
                result = ComposableSingletons$DesignSystemInputScreenKt.dividerItemLine52((LazyItemScope) first, (Composer) second, ((Integer) third).intValue());
                break;
            case 15:
                result = ComposableSingletons$DesignSystemInputScreenKt.dividerItemLine88((LazyItemScope) first, (Composer) second, ((Integer) third).intValue());
                break;
            case 16:
                result = ComposableSingletons$DesignSystemInputScreenKt.dividerItemLine90((LazyItemScope) first, (Composer) second, ((Integer) third).intValue());
                break;
            case 17:
                result = ComposableSingletons$DesignSystemInputScreenKt.dividerItemLine124((LazyItemScope) first, (Composer) second, ((Integer) third).intValue());
                break;
            case 18:
                result = ComposableSingletons$DesignSystemInputScreenKt.dividerItemLine126((LazyItemScope) first, (Composer) second, ((Integer) third).intValue());
                break;
            case 19:
                result = ComposableSingletons$DesignSystemInputScreenKt.dividerItemLine160((LazyItemScope) first, (Composer) second, ((Integer) third).intValue());
                break;
            case 20:
                result = ComposableSingletons$DesignSystemInputScreenKt.dividerItemLine162((LazyItemScope) first, (Composer) second, ((Integer) third).intValue());
                break;
            case 21:
                // Kind 21 is the only branch that does not unbox its third argument. All three
                // arguments are passed on as Applier, SlotWriter and RememberManager.
                result = Operation.TestOperation.c((Applier) first, (SlotWriter) second, (RememberManager) third);
                break;
            case 22:
                // Kinds 22 to 28 and the default each take a RowScope, a Composer and an Integer.
                result = ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda98635107((RowScope) first, (Composer) second, ((Integer) third).intValue());
                break;
            case 23:
                result = ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda549592350((RowScope) first, (Composer) second, ((Integer) third).intValue());
                break;
            case 24:
                result = ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda1197819807((RowScope) first, (Composer) second, ((Integer) third).intValue());
                break;
            case 25:
                result = ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda1846047264((RowScope) first, (Composer) second, ((Integer) third).intValue());
                break;
            case 26:
                result = ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda1800692575((RowScope) first, (Composer) second, ((Integer) third).intValue());
                break;
            case 27:
                result = ComposableSingletons$DesignSystemNavBarScreenKt.renderNavBarSlot((RowScope) first, (Composer) second, ((Integer) third).intValue());
                break;
            case 28:
                result = ComposableSingletons$DesignSystemNavBarScreenKt.renderNavBarRowSlotE((RowScope) first, (Composer) second, ((Integer) third).intValue());
                break;
            // Reached for kind 29 and for every value outside 0 to 28.
            default:
                result = ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda830192963((RowScope) first, (Composer) second, ((Integer) third).intValue());
                break;
        }
        // Null is returned only if the chosen target returns null; this method adds no fallback
        // value.
        return result;
    }
}
