/*
 * Holds the AI analytics screen state plus an int. invoke forwards both, followed by the Composer
 * and Integer cast from its arguments, to recomposeAiAnalyticsScreenWithState for index 0 or to
 * recomposeMagicLoading for any other index.
 */
package com.valvonix.feature.aianalytics.presentation.ui.main;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

// Shared lambda class; index selects which body runs.
public final class AiAnalyticsScreenStateIntFunction2 implements Function2 {
    public final int index;
    public final AiAnalyticsScreenUiState state;
    public final int value;

    public AiAnalyticsScreenStateIntFunction2(AiAnalyticsScreenUiState aiAnalyticsScreenUiState, int value, int index) {
        this.index = index;
        this.state = aiAnalyticsScreenUiState;
        this.value = value;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The casts run before the call, so an argument of the wrong type fails with
        // ClassCastException and reaches neither function.
        switch (this.index) {
            case 0:
                return AiAnalyticsScreenKt.recomposeAiAnalyticsScreenWithState(this.state, this.value, (Composer) p1, (Integer) p2);
            default:
                return AiAnalyticsScreenKt.recomposeMagicLoading(this.state, this.value, (Composer) p1, (Integer) p2);
        }
    }
}
