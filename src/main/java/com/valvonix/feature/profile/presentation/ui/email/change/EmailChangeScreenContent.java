/*
 * Adapts a Function2 that takes a Composer and an Integer to one of two EmailChangeScreenKt
 * functions. Both functions render from the same stored UI state, and the selector fixed at
 * construction decides which one runs.
 */
package com.valvonix.feature.profile.presentation.ui.email.change;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class EmailChangeScreenContent implements Function2 {
    public final int classId;
    public final EmailChangeScreenUiState state;

    public EmailChangeScreenContent(EmailChangeScreenUiState emailChangeScreenUiState, int i) {
        this.classId = i;
        this.state = emailChangeScreenUiState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Unboxing runs before the switch, so a null second argument throws NullPointerException
        // whichever target is selected.
        int intValue = ((Integer) obj2).intValue();
        int i = this.classId;
        EmailChangeScreenUiState emailChangeScreenUiState = this.state;
        Composer composer = (Composer) obj;
        switch (i) {
            case 0:
                return EmailChangeScreenKt.emailChangeScreenContent(emailChangeScreenUiState, composer, intValue);
            default:
                return EmailChangeScreenKt.topBarContent(emailChangeScreenUiState, composer, intValue);
        }
    }
}
