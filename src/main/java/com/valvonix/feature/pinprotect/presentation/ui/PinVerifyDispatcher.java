/*
 * Binds a stored target into a two-argument callback. Kind 0 casts it to PinVerifyContainerDialog
 * and calls dialogContent with the Composer and unboxed int. Any other kind casts it to
 * PinVerifyScreenVM and calls onVerifyAction with a String, then a Context.
 */
package com.valvonix.feature.pinprotect.presentation.ui;

import android.content.Context;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class PinVerifyDispatcher implements Function2 {
    public final Object target;
    public final int kind;

    public PinVerifyDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return PinVerifyContainerDialog.dialogContent((PinVerifyContainerDialog) this.target, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return PinVerifyScreenVM.onVerifyAction((PinVerifyScreenVM) this.target, (String) obj, (Context) obj2);
        }
    }
}
