/*
 * Adapts a Function2 that takes a Composer and an Integer to one of two EmailVerifyScreenKt
 * functions. Both use the stored EmailVerifyScreenUiState, and a selector fixed at construction
 * picks which one runs.
 */
package com.valvonix.feature.profile.presentation.ui.email.verify;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class EmailVerifyScreenStateContent implements Function2 {
    public final int classId;
    public final EmailVerifyScreenUiState state;

    public EmailVerifyScreenStateContent(EmailVerifyScreenUiState emailVerifyScreenUiState, int i) {
        this.classId = i;
        this.state = emailVerifyScreenUiState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Integer) obj2).intValue();
        int i = this.classId;
        EmailVerifyScreenUiState emailVerifyScreenUiState = this.state;
        Composer composer = (Composer) obj;
        // A selector of 0 chooses emailVerifyScreenContent and every other value chooses
        // navBarContent. The Composer cast and Integer unboxing above happen first, so wrong
        // argument types fail before either function runs.
        switch (i) {
            case 0:
                return EmailVerifyScreenKt.emailVerifyScreenContent(emailVerifyScreenUiState, composer, intValue);
            default:
                return EmailVerifyScreenKt.navBarContent(emailVerifyScreenUiState, composer, intValue);
        }
    }
}
