/*
 * Turns one of three reset-password actions into a no-argument callback. The untyped target is
 * cast per index: the view model for navigating back (0), the screen state for the back click (1),
 * or another Function0 for the OK callback (any other index). A mismatched pair fails with
 * ClassCastException when invoked.
 */
package com.valvonix.auth.presentation.ui.reset_password;

import kotlin.jvm.functions.Function0;

public final class ResetPasswordActionHandler implements Function0 {
    // Selects which callback body this instance runs.
    public final int caseIndex;
    public final Object target;

    public ResetPasswordActionHandler(Object target, int i) {
        this.caseIndex = i;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return ResetPasswordScreenVM$sendResetInstructions$1.navigateBack((ResetPasswordScreenVM) this.target);
            case 1:
                return ResetPasswordScreenKt.onBackClicked((ResetPasswordScreenUiState) this.target);
            default:
                return ResetPasswordScreenVM.invokeOkCallback((Function0) this.target);
        }
    }
}
