/*
 * Defers one of two no-argument calls until invoke. Kind 0 casts the stored target to
 * PinVerifyContainerDialog for dismissAction, and any other kind casts it to
 * PinVerifyScreenUiState for onBack.
 */
package com.valvonix.feature.pinprotect.presentation.ui;

import kotlin.jvm.functions.Function0;

public final class PinVerifyDeferredAction implements Function0 {
    public final Object target;
    public final int kind;

    public PinVerifyDeferredAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PinVerifyContainerDialog.dismissAction((PinVerifyContainerDialog) this.target);
            default:
                return PinVerifyScreenKt.onBack((PinVerifyScreenUiState) this.target);
        }
    }
}
