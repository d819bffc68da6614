/*
 * Captures a screen UI state and a changed-flags integer so that Compose can rerun part of the
 * country code screen through a two-argument function. invoke casts the Composer and the boxed
 * Integer. It then restarts the filtered block for selector 0, or the whole screen for any other
 * selector, and passes both captured values along.
 */
package com.valvonix.feature.phonecard.presentation.ui.dialog;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

// Recomposition callbacks of the country code screen, chosen by selector.
public final class PhoneCardCountryCodeComposable implements Function2<Composer, Integer, Object> {
    /**
     * These captured flags go unchanged to the restart function and are separate from the Integer
     * that invoke receives.
     */
    public final int changed;
    public final SelectPhoneCountryCodeScreenScreenUiState state;
    public final int selector;

    public PhoneCardCountryCodeComposable(SelectPhoneCountryCodeScreenScreenUiState selectPhoneCountryCodeScreenScreenUiState, int i, int selector) {
        this.selector = selector;
        this.state = selectPhoneCountryCodeScreenScreenUiState;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int selector = this.selector;
        Composer composer = (Composer) obj;
        // Unboxing a null Integer here throws NullPointerException before any branch runs.
        int intValue = (Integer) obj2;
        switch (selector) {
            case 0:
                return SelectPhoneCountryCodeScreenScreenKt.restartFilteredBlock(this.state, this.changed, composer, intValue);
            default:
                return SelectPhoneCountryCodeScreenScreenKt.restartScreen(this.state, this.changed, composer, intValue);
        }
    }
}
