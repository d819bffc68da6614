/*
 * Binds the registration screen state to a no-argument callback. Index 0 runs the
 * show-partner-code handler and every other index runs the back handler, and the callback returns
 * whatever that handler returns.
 */
package com.valvonix.auth.presentation.ui.registration;

import kotlin.jvm.functions.Function0;

public final class RegistrationStateSupplier implements Function0 {
    // Selects which callback body this instance runs.
    public final int caseIndex;
    public final RegistrationScreenUiState state;

    public RegistrationStateSupplier(RegistrationScreenUiState registrationScreenUiState, int i) {
        this.caseIndex = i;
        this.state = registrationScreenUiState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return RegistrationScreenKt.onShowPartnerCodeClick(this.state);
            default:
                return RegistrationScreenKt.onBackClick(this.state);
        }
    }
}
