/*
 * Binds a country code screen state to three render functions behind one two-argument Compose
 * function. The selector fixed at construction picks the surface for 0, the nav bar for 1, or the
 * main content for any other value. Each render function receives the captured state together with
 * the Composer and the Integer passed to invoke.
 */
package com.valvonix.feature.phonecard.presentation.ui.dialog;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

// Content parts of the country code screen, chosen by selector.
public final class PhoneCardCountryCodeContentComposable implements Function2<Composer, Integer, Object> {
    public final SelectPhoneCountryCodeScreenScreenUiState state;
    public final int selector;

    public PhoneCardCountryCodeContentComposable(SelectPhoneCountryCodeScreenScreenUiState selectPhoneCountryCodeScreenScreenUiState, int selector) {
        this.selector = selector;
        this.state = selectPhoneCountryCodeScreenScreenUiState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int selector = this.selector;
        Composer composer = (Composer) obj;
        // Casting and unboxing happen before the switch, so wrong argument types fail the same way
        // for every selector.
        int intValue = (Integer) obj2;
        switch (selector) {
            case 0:
                return SelectPhoneCountryCodeScreenScreenKt.renderSurface(this.state, composer, intValue);
            case 1:
                return SelectPhoneCountryCodeScreenScreenKt.renderNavBar(this.state, composer, intValue);
            // Selectors 2 and above, and negative selectors, all render the main content.
            default:
                return SelectPhoneCountryCodeScreenScreenKt.renderScreenContent(this.state, composer, intValue);
        }
    }
}
