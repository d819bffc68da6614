/*
 * Adapts a Function2 of Composer and Integer to one of two EmailChangeScreenKt calls. Each call
 * receives the stored state, a stored int and both invoke arguments, in that order.
 */
package com.valvonix.feature.profile.presentation.ui.email.change;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class EmailChangeScreenPositionedContent implements Function2 {
    public final int classId;
    public final EmailChangeScreenUiState state;
    public final int flags;

    /**
     * The argument order differs from the field order: the second parameter becomes flags and the
     * third becomes the selector, so new EmailChangeScreenPositionedContent(s, 5, 0) later calls
     * restartEmailChangeScreenWithState(s, 5, composer, n).
     */
    public EmailChangeScreenPositionedContent(EmailChangeScreenUiState emailChangeScreenUiState, int i, int i2) {
        this.classId = i2;
        this.state = emailChangeScreenUiState;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Integer) obj2).intValue();
        int i = this.classId;
        int i2 = this.flags;
        EmailChangeScreenUiState emailChangeScreenUiState = this.state;
        Composer composer = (Composer) obj;
        switch (i) {
            case 0:
                return EmailChangeScreenKt.restartEmailChangeScreenWithState(emailChangeScreenUiState, i2, composer, intValue);
            default:
                return EmailChangeScreenKt.restartMainBlock(emailChangeScreenUiState, i2, composer, intValue);
        }
    }
}
