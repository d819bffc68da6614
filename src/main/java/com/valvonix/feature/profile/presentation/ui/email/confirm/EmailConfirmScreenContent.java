/*
 * Adapts a Function2 that takes a Composer and an Integer to one of two EmailConfirmScreenKt
 * functions. Both read the same stored state, and the selector fixed at construction chooses
 * between them.
 */
package com.valvonix.feature.profile.presentation.ui.email.confirm;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class EmailConfirmScreenContent implements Function2 {
    public final int classId;
    public final EmailConfirmScreenUiState state;

    public EmailConfirmScreenContent(EmailConfirmScreenUiState emailConfirmScreenUiState, int i) {
        this.classId = i;
        this.state = emailConfirmScreenUiState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A null Integer throws NullPointerException here, before either target runs.
        int intValue = ((Integer) obj2).intValue();
        int i = this.classId;
        EmailConfirmScreenUiState emailConfirmScreenUiState = this.state;
        Composer composer = (Composer) obj;
        // A selector of 0 chooses emailConfirmScreenBody; every other value, not just 1, chooses
        // emailConfirmNavBar.
        switch (i) {
            case 0:
                return EmailConfirmScreenKt.emailConfirmScreenBody(emailConfirmScreenUiState, composer, intValue);
            default:
                return EmailConfirmScreenKt.emailConfirmNavBar(emailConfirmScreenUiState, composer, intValue);
        }
    }
}
