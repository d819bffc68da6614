/*
 * Captures the reset-password screen state plus an extra integer and replays both into a
 * composable body when invoked. A caseIndex of 0 calls the with-state recomposition and any other
 * value calls the main-block recomposition. Both receive the state, the integer, the Composer and
 * the change flags.
 */
package com.valvonix.auth.presentation.ui.reset_password;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ResetPasswordScreenIndexedContent implements Function2 {
    // Selects which composable body this instance runs.
    public final int caseIndex;
    public final ResetPasswordScreenUiState state;
    public final int index;

    /**
     * The extra integer comes before the selector, so (state, 2, 0) stores index 2 and runs case
     * 0.
     */
    public ResetPasswordScreenIndexedContent(ResetPasswordScreenUiState resetPasswordScreenUiState, int index, int i) {
        this.caseIndex = i;
        this.state = resetPasswordScreenUiState;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changed).intValue();
        switch (this.caseIndex) {
            case 0:
                return ResetPasswordScreenKt.recomposeResetPasswordScreenWithState(this.state, this.index, composer, intValue);
            default:
                return ResetPasswordScreenKt.recomposeMainBlock(this.state, this.index, composer, intValue);
        }
    }
}
