/*
 * Exposes one of two calls as a no-argument Function0; the stored selector picks the call and the
 * stored object becomes its only argument.
 */
package com.valvonix.feature.profile.presentation.ui.email.change;

import kotlin.jvm.functions.Function0;

public final class EmailChangeScreenCallback implements Function0 {
    public final int classId;
    public final Object target;

    public EmailChangeScreenCallback(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.classId;
        Object obj = this.target;
        // A selector of 0 casts target to EmailChangeScreenVM, and any other value casts it to
        // EmailChangeScreenUiState, so a mismatched pair throws ClassCastException here.
        switch (i) {
            case 0:
                return EmailChangeScreenVM$updateEmail$1.onBackAction((EmailChangeScreenVM) obj);
            default:
                return EmailChangeScreenKt.onBackClick((EmailChangeScreenUiState) obj);
        }
    }
}
