/*
 * Wraps a captured list view model in a one-argument function whose argument type depends on the
 * id: a DisposableEffectScope for id 0, a String otherwise.
 */
package com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen;

import androidx.compose.runtime.DisposableEffectScope;

import kotlin.jvm.functions.Function1;

public final class ListScreenEffectHandler implements Function1 {
    public final int lambdaId;
    public final TradingIdeaListVM vm;

    public ListScreenEffectHandler(TradingIdeaListVM tradingIdeaListVM, int i) {
        this.lambdaId = i;
        this.vm = tradingIdeaListVM;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast happens inside each branch. Passing a String to an id-0 handler, or a scope to
        // any other, throws ClassCastException, while a null argument passes either cast.
        switch (this.lambdaId) {
            case 0:
                return TradingIdeaListScreenKt.lambda8(this.vm, (DisposableEffectScope) obj);
            default:
                return TradingIdeaListScreenKt.lambda11(this.vm, (String) obj);
        }
    }
}
