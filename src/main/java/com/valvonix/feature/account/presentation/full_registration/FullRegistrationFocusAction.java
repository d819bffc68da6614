/*
 * Pairs a FocusManager with a FullRegistrationScreenUiState as a no-argument click callback for
 * either the get-full-access or the stay-demo action. Which one runs is set by the constructor's
 * parameter order, not by a passed index.
 */
package com.valvonix.feature.account.presentation.full_registration;

import androidx.compose.ui.focus.FocusManager;

import kotlin.jvm.functions.Function0;

public final class FullRegistrationFocusAction implements Function0 {

    // selects which lambda body this instance runs
    public final int caseIndex;

    public final FocusManager focusManager;
    public final FullRegistrationScreenUiState state;

    public FullRegistrationFocusAction(FocusManager focusManager, FullRegistrationScreenUiState fullRegistrationScreenUiState) {
        // Focus manager first means case 0, the get-full-access handler.
        this.caseIndex = 0;
        this.focusManager = focusManager;
        this.state = fullRegistrationScreenUiState;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:  return FullRegistrationScreenKt.onGetFullAccessClick(this.focusManager, this.state);
        }
        return FullRegistrationScreenKt.onStayDemoAccessClick(this.focusManager, this.state);
    }

    public FullRegistrationFocusAction(FullRegistrationScreenUiState fullRegistrationScreenUiState, FocusManager focusManager) {
        // State first means case 1, so invoke falls through to onStayDemoAccessClick.
        this.caseIndex = 1;
        this.state = fullRegistrationScreenUiState;
        this.focusManager = focusManager;
    }
}
