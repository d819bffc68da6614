/*
 * Binds a ColumnScope, the AI analytics screen state and an int to one of six AiAnalyticsScreenKt
 * block functions, so each block can be passed around as a two-argument function. When invoke
 * runs, the first argument is cast to Composer and the second to Integer. Both then follow the
 * three captured values into the chosen call.
 */
package com.valvonix.feature.aianalytics.presentation.ui.main;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

// Shared lambda class; index selects which body runs.
public final class AiAnalyticsColumnScopeFunction2 implements Function2 {
    public final int index;
    /**
     * Passed unchanged as the third argument of every branch; this class never reads or changes
     * it.
     */
    public final int value;
    public final ColumnScope scope;
    public final AiAnalyticsScreenUiState state;

    public AiAnalyticsColumnScopeFunction2(ColumnScope columnScope, AiAnalyticsScreenUiState aiAnalyticsScreenUiState, int value, int index) {
        this.index = index;
        this.value = value;
        this.scope = columnScope;
        this.state = aiAnalyticsScreenUiState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // The casts run before any call, so an argument of the wrong type throws
        // ClassCastException here and never reaches the block function.
        switch (this.index) {
            case 0:
                return AiAnalyticsScreenKt.recomposeIndicatorsBlock(this.scope, this.state, this.value, (Composer) p1, (Integer) p2);
            case 1:
                return AiAnalyticsScreenKt.recomposeDisclaimerBlock(this.scope, this.state, this.value, (Composer) p1, (Integer) p2);
            case 2:
                return AiAnalyticsScreenKt.recomposeSymbolBlock(this.scope, this.state, this.value, (Composer) p1, (Integer) p2);
            case 3:
                return AiAnalyticsScreenKt.recomposeFundamentalFactorsBlock(this.scope, this.state, this.value, (Composer) p1, (Integer) p2);
            case 4:
                return AiAnalyticsScreenKt.recomposeExtraBlock(this.scope, this.state, this.value, (Composer) p1, (Integer) p2);
            // Catches index 5 and any other unlisted value, negative ones included.
            default:
                return AiAnalyticsScreenKt.recomposeRecommendationBlock(this.scope, this.state, this.value, (Composer) p1, (Integer) p2);
        }
    }
}
