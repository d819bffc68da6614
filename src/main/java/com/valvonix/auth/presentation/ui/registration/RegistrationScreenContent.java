/*
 * Wraps the registration screen state as a two-argument composable callback. Index 0 renders the
 * navigation bar and any other index renders the main content. In both cases the Composer and the
 * unboxed change flags are passed through unchanged.
 */
package com.valvonix.auth.presentation.ui.registration;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class RegistrationScreenContent implements Function2 {
    // Selects which composable body this instance runs.
    public final int caseIndex;
    public final RegistrationScreenUiState state;

    public RegistrationScreenContent(RegistrationScreenUiState registrationScreenUiState, int i) {
        this.caseIndex = i;
        this.state = registrationScreenUiState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        // Unboxing assumes the caller always passes a non-null Integer.
        int intValue = ((Integer) changed).intValue();
        switch (this.caseIndex) {
            case 0:
                return RegistrationScreenKt.navBarContent(this.state, composer, intValue);
            default:
                return RegistrationScreenKt.registrationScreenContent(this.state, composer, intValue);
        }
    }
}
