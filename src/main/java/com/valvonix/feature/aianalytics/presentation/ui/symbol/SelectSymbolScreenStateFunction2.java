/*
 * Routes the select-symbol screen state to one of three SelectSymbolScreenKt content functions
 * (surface, body or nav bar), chosen by index. The invoke arguments, cast to Composer and Integer,
 * follow the state.
 */
package com.valvonix.feature.aianalytics.presentation.ui.symbol;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

// Shared lambda class; index selects which body runs.
public final class SelectSymbolScreenStateFunction2 implements Function2 {
    public final int index;
    public final SelectSymbolScreenUiState state;

    public SelectSymbolScreenStateFunction2(SelectSymbolScreenUiState selectSymbolScreenUiState, int index) {
        this.index = index;
        this.state = selectSymbolScreenUiState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.index) {
            case 0:
                return SelectSymbolScreenKt.screenSurfaceContent(this.state, (Composer) p1, (Integer) p2);
            case 1:
                return SelectSymbolScreenKt.screenContentBody(this.state, (Composer) p1, (Integer) p2);
            // Index 2 and any value above 2 or below 0 reach navBarContent.
            default:
                return SelectSymbolScreenKt.navBarContent(this.state, (Composer) p1, (Integer) p2);
        }
    }
}
