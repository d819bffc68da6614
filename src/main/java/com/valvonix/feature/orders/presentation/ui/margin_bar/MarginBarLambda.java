/*
 * Chooses by id one of five MarginBarKt recomposition functions and calls it with the captured
 * MarginBarUiState and changed value, plus the Composer and Integer passed to invoke. All branches
 * take the same four arguments in the same order, so only the id decides which margin piece is
 * recomposed.
 */
package com.valvonix.feature.orders.presentation.ui.margin_bar;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class MarginBarLambda implements Function2 {
    public final int lambdaId;
    public final MarginBarUiState state;
    /**
     * Set once at construction and passed unchanged as the second argument to every target, ahead
     * of the Integer unboxed from invoke's second parameter.
     */
    public final int changed;

    public MarginBarLambda(MarginBarUiState marginBarUiState, int changed, int id) {
        this.lambdaId = id;
        this.state = marginBarUiState;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int id = this.lambdaId;
        Composer composer = (Composer) p1;
        int intValue = ((Integer) p2).intValue();
        // Ids 0 to 3 pick a specific margin composable. Any other id, such as 4 or -1, falls to
        // the adaptive margin info.
        switch (id) {
            case 0:
                return MarginBarKt.recomposeMarginInfoColumn(this.state, this.changed, composer, intValue);
            case 1:
                return MarginBarKt.recomposeFreeMarginItem(this.state, this.changed, composer, intValue);
            case 2:
                return MarginBarKt.recomposeMarginItem(this.state, this.changed, composer, intValue);
            case 3:
                return MarginBarKt.recomposeMarginInfoRow(this.state, this.changed, composer, intValue);
            default:
                return MarginBarKt.recomposeAdaptiveMarginInfo(this.state, this.changed, composer, intValue);
        }
    }
}
