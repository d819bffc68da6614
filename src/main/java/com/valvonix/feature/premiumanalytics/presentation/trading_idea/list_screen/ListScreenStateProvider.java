/*
 * Gives the trading idea list screen five no-argument functions over one captured view model. Each
 * instance is fixed to one of them by its id.
 */
package com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen;

import kotlin.jvm.functions.Function0;

public final class ListScreenStateProvider implements Function0 {
    public final int lambdaId;
    public final TradingIdeaListVM vm;

    public ListScreenStateProvider(TradingIdeaListVM tradingIdeaListVM, int i) {
        this.lambdaId = i;
        this.vm = tradingIdeaListVM;
    }

    @Override
    public final Object invoke() {
        // Ids 0 to 3 map to lambda3, lambda6, lambda13 and lambda14. Id 4 and any other value,
        // negative or larger, reach lambda7 through the default.
        switch (this.lambdaId) {
            case 0:
                return TradingIdeaListScreenKt.lambda3(this.vm);
            case 1:
                return TradingIdeaListScreenKt.lambda6(this.vm);
            case 2:
                return TradingIdeaListScreenKt.lambda13(this.vm);
            case 3:
                return TradingIdeaListScreenKt.lambda14(this.vm);
            default:
                return TradingIdeaListScreenKt.lambda7(this.vm);
        }
    }
}
