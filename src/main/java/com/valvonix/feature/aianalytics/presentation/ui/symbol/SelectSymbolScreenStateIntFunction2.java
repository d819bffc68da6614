/*
 * Keeps the select-symbol screen state and an int together for a later call. invoke passes them,
 * plus its Composer and Integer arguments, to recomposeFilteredBlock for index 0 or to
 * recomposeSelectSymbolScreen otherwise.
 */
package com.valvonix.feature.aianalytics.presentation.ui.symbol;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

// Shared lambda class; index selects which body runs.
public final class SelectSymbolScreenStateIntFunction2 implements Function2 {
    public final int index;
    public final SelectSymbolScreenUiState state;
    /**
     * Forwarded as the second argument in both branches, between the state and the Composer.
     */
    public final int value;

    public SelectSymbolScreenStateIntFunction2(SelectSymbolScreenUiState selectSymbolScreenUiState, int value, int index) {
        this.index = index;
        this.state = selectSymbolScreenUiState;
        this.value = value;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.index) {
            case 0:
                // The Composer and Integer casts happen here, so a wrongly typed argument throws
                // before either recompose function runs.
                return SelectSymbolScreenKt.recomposeFilteredBlock(this.state, this.value, (Composer) p1, (Integer) p2);
            default:
                return SelectSymbolScreenKt.recomposeSelectSymbolScreen(this.state, this.value, (Composer) p1, (Integer) p2);
        }
    }
}
