/*
 * Routes a composable call for the trading idea list screen to one of two screen lambdas. Each
 * receives the captured view model plus the incoming Composer and the unboxed integer.
 */
package com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ListScreenComposableRouter implements Function2 {
    public final int lambdaId;
    public final TradingIdeaListVM vm;

    public ListScreenComposableRouter(TradingIdeaListVM tradingIdeaListVM, int i) {
        this.lambdaId = i;
        this.vm = tradingIdeaListVM;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unboxing runs before the switch, so a null or non-Integer second argument fails for
        // every id. Id 0 calls lambda2, and any other id calls lambda10.
        int intValue = ((Integer) obj2).intValue();
        switch (this.lambdaId) {
            case 0:
                return TradingIdeaListScreenKt.lambda2(this.vm, (Composer) obj, intValue);
            default:
                return TradingIdeaListScreenKt.lambda10(this.vm, (Composer) obj, intValue);
        }
    }
}
