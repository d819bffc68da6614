/*
 * Wraps one of two change-password autofill callbacks as a no-argument function over the captured
 * AutofillManager and UI state.
 */
package com.valvonix.auth.presentation.ui.change_password;

import androidx.compose.ui.autofill.AutofillManager;

import kotlin.jvm.functions.Function0;

public final class AutofillActionLambda implements Function0 {
    public final int kind;
    public final AutofillManager manager;
    public final ChangePasswordScreenUiState state;

    public AutofillActionLambda(AutofillManager manager, ChangePasswordScreenUiState state, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Kind 0 commits the autofill action, and every other kind cancels it.
        switch (kind) {
            case 0:
                return ChangePasswordScreenKt.commitAutofillAction(manager, state);
            default:
                return ChangePasswordScreenKt.cancelAutofillAction(manager, state);
        }
    }
}
