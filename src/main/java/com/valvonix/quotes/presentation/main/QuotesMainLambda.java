/*
 * Captures a main-screen state, a callback and a $$changed value. When invoked with a Composer and
 * an int, it forwards all five values to one of six static functions chosen by kind. Kinds 0 to 4
 * go to the error block, the whole main screen, the chips block, the main content block and the
 * search block. Every target receives the same captured state and callback.
 */
package com.valvonix.quotes.presentation.main;

import androidx.compose.runtime.Composer;

import com.valvonix.quotes.presentation.main.main_content.ChipsBlockKt;
import com.valvonix.quotes.presentation.main.main_content.MainContentBlockKt;
import com.valvonix.quotes.presentation.main.search.SearchBlockKt;
import com.valvonix.quotes.presentation.main.toolbar.ToolbarBlockKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class QuotesMainLambda implements Function2 {
    /**
     * Fixed at construction and passed to every target next to the int supplied at invocation, so
     * each target sees both values.
     */
    public final int $$changed;
    public final QuotesMainScreenUiState $state;
    public final Function1 callback;
    public final int kind;

    /**
     * The third argument becomes $$changed and the fourth becomes kind, so swapping them would
     * route the call to a different block.
     */
    public QuotesMainLambda(QuotesMainScreenUiState quotesMainScreenUiState, Function1 function1, int i, int i2) {
        this.kind = i2;
        this.$state = quotesMainScreenUiState;
        this.callback = function1;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue;
        int i = this.kind;
        Composer composer = (Composer) obj;
        intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return QuotesMainErrorBlockKt.recomposeErrorBlock(this.$state, this.callback, this.$$changed, composer, intValue);
            case 1:
                return QuotesMainScreenKt.recomposeQuotesMainScreen(this.$state, this.callback, this.$$changed, composer, intValue);
            case 2:
                return ChipsBlockKt.recomposeChipsBlock(this.$state, this.callback, this.$$changed, composer, intValue);
            case 3:
                return MainContentBlockKt.recomposeMainContentBlock(this.$state, this.callback, this.$$changed, composer, intValue);
            case 4:
                return SearchBlockKt.invokeSearchBlock(this.$state, this.callback, this.$$changed, composer, intValue);
            // Catches every kind above 4 as well as negative values, so an unexpected kind renders
            // the toolbar block rather than failing.
            default:
                return ToolbarBlockKt.updateToolbarBlock(this.$state, this.callback, this.$$changed, composer, intValue);
        }
    }
}
