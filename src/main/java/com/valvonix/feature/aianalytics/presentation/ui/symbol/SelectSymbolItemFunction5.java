/*
 * Serves as the five-argument item renderer for two lazy lists. The index chooses between the
 * symbol-list item of SelectSymbolScreenKt and the country-code item of
 * SelectPhoneCountryCodeScreenScreenKt. The captured target is cast to the matching screen state
 * only when invoke runs.
 */
package com.valvonix.feature.aianalytics.presentation.ui.symbol;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import com.valvonix.feature.phonecard.presentation.ui.dialog.SelectPhoneCountryCodeScreenScreenKt;
import com.valvonix.feature.phonecard.presentation.ui.dialog.SelectPhoneCountryCodeScreenScreenUiState;

import kotlin.jvm.functions.Function5;

// Shared lambda class; index selects which body runs.
public final class SelectSymbolItemFunction5 implements Function5 {
    public final int index;
    /**
     * Typed as Object so one class fits both screens. A target paired with the wrong index passes
     * construction and fails with ClassCastException on the first invoke.
     */
    public final Object target;

    public SelectSymbolItemFunction5(Object obj, int index) {
        this.index = index;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5) {
        switch (this.index) {
            case 0:
                // The third argument is the list item: a SymbolItemUiState here versus a String in
                // the default branch.
                return SelectSymbolScreenKt.symbolListItemContent((SelectSymbolScreenUiState) this.target, (LazyItemScope) p1, (Integer) p2, (SymbolItemUiState) p3, (Composer) p4, (Integer) p5);
            default:
                return SelectPhoneCountryCodeScreenScreenKt.renderCountryItem((SelectPhoneCountryCodeScreenScreenUiState) this.target, (LazyItemScope) p1, (Integer) p2, (String) p3, (Composer) p4, (Integer) p5);
        }
    }
}
