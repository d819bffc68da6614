/*
 * A one-argument function whose captured object changes type with kind: a String used to create
 * the view model from CreationExtras, or a FocusManager handed to the keyboard-action handler.
 */
package com.valvonix.auth.presentation.ui.change_password;

import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.ui.focus.FocusManager;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function1;

public final class ChangePasswordLambda implements Function1 {
    public final int kind;
    public final Object captured;

    public ChangePasswordLambda(Object captured, int kind) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object value) {
        // A kind that does not match the captured object's type fails with ClassCastException when
        // invoked.
        switch (kind) {
            case 0:
                return ChangePasswordScreenKt.createViewModelFromExtras((String) captured, (CreationExtras) value);
            default:
                return ChangePasswordScreenKt.onKeyboardAction((FocusManager) captured, (KeyboardActionScope) value);
        }
    }
}
