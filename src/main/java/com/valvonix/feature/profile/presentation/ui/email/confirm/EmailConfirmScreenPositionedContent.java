/*
 * Adapts a Function2 of Composer and Integer to one of two EmailConfirmScreenKt calls. Each call
 * receives the stored state, a stored int and both invoke arguments, in that order.
 */
package com.valvonix.feature.profile.presentation.ui.email.confirm;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class EmailConfirmScreenPositionedContent implements Function2 {
    public final int classId;
    public final EmailConfirmScreenUiState state;
    public final int flags;

    /**
     * The second parameter is stored as flags and the third as the selector, so (s, 7, 1) later
     * calls recomposeEmailConfirmScreenState(s, 7, composer, n).
     */
    public EmailConfirmScreenPositionedContent(EmailConfirmScreenUiState emailConfirmScreenUiState, int i, int i2) {
        this.classId = i2;
        this.state = emailConfirmScreenUiState;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Integer) obj2).intValue();
        int i = this.classId;
        int i2 = this.flags;
        EmailConfirmScreenUiState emailConfirmScreenUiState = this.state;
        Composer composer = (Composer) obj;
        switch (i) {
            case 0:
                return EmailConfirmScreenKt.recomposeMainBlock(emailConfirmScreenUiState, i2, composer, intValue);
            default:
                return EmailConfirmScreenKt.recomposeEmailConfirmScreenState(emailConfirmScreenUiState, i2, composer, intValue);
        }
    }
}
