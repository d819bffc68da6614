/*
 * Dispatches by id among five MarginBarKt functions that build the margin bar's content and
 * measure its adaptive layout, all sharing one captured MarginBarUiState. Unlike MarginBarLambda,
 * the meaning of invoke's two arguments depends on the id. Id 1 takes a SubcomposeMeasureScope and
 * Constraints, while every other id takes a Composer and a boxed Integer. The creator must pair
 * each id with matching argument types, since a mismatch surfaces as a ClassCastException.
 */
package com.valvonix.feature.orders.presentation.ui.margin_bar;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.layout.SubcomposeMeasureScope;
import androidx.compose.ui.unit.Constraints;

import kotlin.jvm.functions.Function2;

public final class MarginBarSubcomposeLambda implements Function2 {
    public final int lambdaId;
    public final MarginBarUiState state;

    public MarginBarSubcomposeLambda(MarginBarUiState marginBarUiState, int id) {
        this.lambdaId = id;
        this.state = marginBarUiState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int id = this.lambdaId;
        MarginBarUiState marginBarUiState = this.state;
        switch (id) {
            case 0:
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return MarginBarKt.marginBarContent(marginBarUiState, composer, intValue);
            case 1:
                // This is the only branch that treats the arguments as a measure scope and
                // constraints. It returns whatever measureAdaptiveMarginInfo returns.
                SubcomposeMeasureScope subcomposeMeasureScope = (SubcomposeMeasureScope) p1;
                Constraints constraints = (Constraints) p2;
                return MarginBarKt.measureAdaptiveMarginInfo(marginBarUiState, subcomposeMeasureScope, constraints);
            case 2:
                Composer adaptiveRowComposer = (Composer) p1;
                int adaptiveRowChanged = ((Integer) p2).intValue();
                return MarginBarKt.adaptiveRowContent(marginBarUiState, adaptiveRowComposer, adaptiveRowChanged);
            case 3:
                Composer columnComposer = (Composer) p1;
                int columnChanged = ((Integer) p2).intValue();
                return MarginBarKt.columnContent(marginBarUiState, columnComposer, columnChanged);
            // Every id not matched above reaches this branch, not only 4, so a negative or large
            // id composes the row content.
            default:
                Composer rowComposer = (Composer) p1;
                int rowChanged = ((Integer) p2).intValue();
                return MarginBarKt.rowContent(marginBarUiState, rowComposer, rowChanged);
        }
    }
}
