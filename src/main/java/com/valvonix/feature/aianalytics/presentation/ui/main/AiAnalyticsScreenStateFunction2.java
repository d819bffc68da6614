/*
 * Turns the AI analytics screen state into a two-argument function. Index 0 calls
 * screenNavBarContent and any other index calls screenBackgroundContent, with the state first and
 * then the invoke arguments cast to Composer and Integer.
 */
package com.valvonix.feature.aianalytics.presentation.ui.main;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

// Shared lambda class; index selects which body runs.
public final class AiAnalyticsScreenStateFunction2 implements Function2 {
    public final int index;
    public final AiAnalyticsScreenUiState state;

    public AiAnalyticsScreenStateFunction2(AiAnalyticsScreenUiState aiAnalyticsScreenUiState, int index) {
        this.index = index;
        this.state = aiAnalyticsScreenUiState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.index) {
            case 0:
                return AiAnalyticsScreenKt.screenNavBarContent(this.state, (Composer) p1, (Integer) p2);
            // Every index except 0 reaches this branch.
            default:
                return AiAnalyticsScreenKt.screenBackgroundContent(this.state, (Composer) p1, (Integer) p2);
        }
    }
}
