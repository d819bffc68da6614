/*
 * Adapts the reset-password screen state into a two-argument composable callback. Index 0
 * recomposes the whole screen and any other index draws its navigation bar. Either way the
 * Composer and the unboxed change flags are forwarded unchanged along with the stored state.
 */
package com.valvonix.auth.presentation.ui.reset_password;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ResetPasswordScreenContent implements Function2 {
    // Selects which composable body this instance runs.
    public final int caseIndex;
    public final ResetPasswordScreenUiState state;

    public ResetPasswordScreenContent(ResetPasswordScreenUiState resetPasswordScreenUiState, int i) {
        this.caseIndex = i;
        this.state = resetPasswordScreenUiState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changed).intValue();
        switch (this.caseIndex) {
            case 0:
                return ResetPasswordScreenKt.recomposeResetPasswordScreen(this.state, composer, intValue);
            default:
                return ResetPasswordScreenKt.resetPasswordNavBarContent(this.state, composer, intValue);
        }
    }
}
