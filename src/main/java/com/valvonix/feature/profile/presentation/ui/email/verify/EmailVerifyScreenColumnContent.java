/*
 * Adapts a Function2 of Composer and Integer to one of two EmailVerifyScreenKt block functions.
 * Each receives a stored ColumnScope, the stored EmailUiState, a stored int and the two invoke
 * arguments.
 */
package com.valvonix.feature.profile.presentation.ui.email.verify;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class EmailVerifyScreenColumnContent implements Function2 {
    public final int classId;
    public final ColumnScope scope;
    public final EmailUiState state;
    public final int flags;

    /**
     * The third parameter is stored as flags and the fourth as the selector, so (scope, st, 3, 0)
     * later calls identityBlockContent(scope, st, 3, composer, n). Any non-zero selector calls
     * identityAndOrderBlockContent instead.
     */
    public EmailVerifyScreenColumnContent(ColumnScope columnScope, EmailUiState emailUiState, int i, int i2) {
        this.classId = i2;
        this.scope = columnScope;
        this.state = emailUiState;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Integer) obj2).intValue();
        int i = this.classId;
        EmailUiState emailUiState = this.state;
        int i2 = this.flags;
        ColumnScope columnScope = this.scope;
        Composer composer = (Composer) obj;
        switch (i) {
            case 0:
                return EmailVerifyScreenKt.identityBlockContent(columnScope, emailUiState, i2, composer, intValue);
            default:
                return EmailVerifyScreenKt.identityAndOrderBlockContent(columnScope, emailUiState, i2, composer, intValue);
        }
    }
}
