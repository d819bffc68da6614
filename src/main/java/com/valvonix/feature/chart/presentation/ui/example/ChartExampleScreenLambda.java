/*
 * Turns a ChartExampleScreenUiState into a two-argument Kotlin function that takes a Composer and
 * a boxed int, and sends the call to one of two ChartExampleScreenKt functions chosen by the
 * variant fixed at construction.
 */
package com.valvonix.feature.chart.presentation.ui.example;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ChartExampleScreenLambda implements Function2 {
    public final int variant;
    public final ChartExampleScreenUiState state;

    public ChartExampleScreenLambda(ChartExampleScreenUiState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int currentVariant = variant;
        Composer composer = (Composer) o;
        int intValue = (Integer) o1;
        // Variant 0 calls renderScreen$lambda$0, and every other value, not only 1, goes to
        // renderScreenContent.
        switch (currentVariant) {
            case 0:
                return ChartExampleScreenKt.renderScreen$lambda$0(state, composer, intValue);
            default:
                return ChartExampleScreenKt.renderScreenContent(state, composer, intValue);
        }
    }
}
