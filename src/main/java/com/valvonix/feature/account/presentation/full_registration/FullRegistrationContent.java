/*
 * Wraps a FullRegistrationScreenUiState and an int as a composable body that renders either the
 * main registration block or the restart content.
 */
package com.valvonix.feature.account.presentation.full_registration;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class FullRegistrationContent implements Function2 {

    // selects which lambda body this instance runs
    public final int caseIndex;

    public final FullRegistrationScreenUiState state;
    public final int index;

    /**
     * The second parameter is stored as index and the third as caseIndex; index goes through to
     * the render call, while caseIndex 0 picks renderMainBlock and any other value picks
     * renderContentRestart.
     */
    public FullRegistrationContent(FullRegistrationScreenUiState fullRegistrationScreenUiState, int i, int i2) {
        this.caseIndex = i2;
        this.state = fullRegistrationScreenUiState;
        this.index = i;
    }

    @Override
    public final Object invoke(Object composer, Object intValue) {
        return (this.caseIndex != 0) ? FullRegistrationScreenKt.renderContentRestart(this.state, this.index, (Composer) composer, ((Integer) intValue).intValue()) : FullRegistrationScreenKt.renderMainBlock(this.state, this.index, (Composer) composer, ((Integer) intValue).intValue());
    }
}
