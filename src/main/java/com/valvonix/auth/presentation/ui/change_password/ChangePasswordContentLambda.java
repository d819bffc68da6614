/*
 * Routes a Composer and a boxed Integer to the change-password screen's content, password-field or
 * bottom-block restart function, chosen by kind. Each target gets the captured UI state and
 * changed value.
 */
package com.valvonix.auth.presentation.ui.change_password;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ChangePasswordContentLambda implements Function2 {
    public final int kind;
    public final ChangePasswordScreenUiState state;
    public final int changed;

    public ChangePasswordContentLambda(ChangePasswordScreenUiState state, int changed, int kind) {
        this.kind = kind;
        this.state = state;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object value, Object flags) {
        int kind = this.kind;
        Composer composer = (Composer) value;
        int intValue = (Integer) flags;
        // Kinds 0 and 1 are matched explicitly, and any other value reaches the bottom block. The
        // casts above throw before dispatch if the arguments have the wrong type.
        switch (kind) {
            case 0:
                return ChangePasswordScreenKt.restartScreenContent(state, changed, composer, intValue);
            case 1:
                return ChangePasswordScreenKt.restartPasswordFields(state, changed, composer, intValue);
            default:
                return ChangePasswordScreenKt.restartBottomBlock(state, changed, composer, intValue);
        }
    }
}
