/*
 * Captures a data state and a screen state. On invoke it forwards them, with the Composer and
 * Integer arguments, to recommendationCardContent when index is 0 and to
 * recommendationChartContent for any other index.
 */
package com.valvonix.feature.aianalytics.presentation.ui.main;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

// Shared lambda class; index selects which body runs.
public final class AnalyticsDataStateFunction2 implements Function2 {
    public final int index;
    public final AnalyticsDataUiState dataState;
    public final AiAnalyticsScreenUiState screenState;

    /**
     * The data state comes before the screen state here and in both calls. The trailing index is
     * stored only to drive the switch in invoke.
     */
    public AnalyticsDataStateFunction2(AnalyticsDataUiState analyticsDataUiState, AiAnalyticsScreenUiState aiAnalyticsScreenUiState, int index) {
        this.index = index;
        this.dataState = analyticsDataUiState;
        this.screenState = aiAnalyticsScreenUiState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.index) {
            case 0:
                return AiAnalyticsScreenKt.recommendationCardContent(this.dataState, this.screenState, (Composer) p1, (Integer) p2);
            default:
                return AiAnalyticsScreenKt.recommendationChartContent(this.dataState, this.screenState, (Composer) p1, (Integer) p2);
        }
    }
}
