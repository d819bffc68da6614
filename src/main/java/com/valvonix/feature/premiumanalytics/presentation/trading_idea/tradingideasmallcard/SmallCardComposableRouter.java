/*
 * Carries a small trading idea card state and a one-argument callback into one of two card
 * lambdas, forwarding the Composer and integer received on each call.
 */
package com.valvonix.feature.premiumanalytics.presentation.trading_idea.tradingideasmallcard;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SmallCardComposableRouter implements Function2 {
    public final int lambdaId;
    public final TradingIdeaSmallCardUiState state;
    public final Function1 callback;

    /**
     * The id comes last in the constructor but is stored first. All three fields are final, so one
     * instance keeps the same state and callback for every call.
     */
    public SmallCardComposableRouter(TradingIdeaSmallCardUiState tradingIdeaSmallCardUiState, Function1 function1, int i) {
        this.lambdaId = i;
        this.state = tradingIdeaSmallCardUiState;
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Id 0 calls lambda3, and any other id calls lambda2. Both receive the same state and
        // callback, so the id alone picks the variant.
        switch (this.lambdaId) {
            case 0:
                return TradingIdeaSmallCardKt.lambda3(this.state, this.callback, (Composer) p1, ((Integer) p2).intValue());
            default:
                return TradingIdeaSmallCardKt.lambda2(this.state, this.callback, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
