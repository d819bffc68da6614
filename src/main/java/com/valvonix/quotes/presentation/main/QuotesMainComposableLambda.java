/*
 * Turns a main-screen state and a callback into a two-argument function taking a Composer and an
 * int. Depending on kind, it forwards them to toolbarContent or chipsBlockContent. No $$changed
 * value is captured, so only the int supplied at call time reaches the target.
 */
package com.valvonix.quotes.presentation.main;

import androidx.compose.runtime.Composer;

import com.valvonix.quotes.presentation.main.main_content.ChipsBlockKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class QuotesMainComposableLambda implements Function2 {
    public final Function1 callback;
    /**
     * A value of 0 selects toolbarContent, and every other value selects chipsBlockContent.
     */
    public final int kind;
    public final QuotesMainScreenUiState state;

    public QuotesMainComposableLambda(QuotesMainScreenUiState quotesMainScreenUiState, Function1 function1, int i) {
        this.kind = i;
        this.state = quotesMainScreenUiState;
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue;
        int i = this.kind;
        Composer composer = (Composer) obj;
        // Unboxing requires a non-null Integer as the second argument.
        intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return QuotesMainScreenKt.toolbarContent(this.state, this.callback, composer, intValue);
            default:
                return ChipsBlockKt.chipsBlockContent(this.state, this.callback, composer, intValue);
        }
    }
}
