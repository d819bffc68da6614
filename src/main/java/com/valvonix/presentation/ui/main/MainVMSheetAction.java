/*
 * Binds a MainVM to one of two static verification-sheet callbacks as a no-argument Kotlin
 * function. Kind 0 calls onVerificationDismissed and any other value calls
 * onVerificationConfirmed.
 */
package com.valvonix.presentation.ui.main;

import kotlin.jvm.functions.Function0;

public final class MainVMSheetAction implements Function0 {
    public final int kind;
    public final MainVM vm;

    public MainVMSheetAction(MainVM mainVM, int i) {
        this.kind = i;
        this.vm = mainVM;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MainVM$openSuccessVerificationUserBottomSheet$1.onVerificationDismissed(this.vm);
            default:
                return MainVM$openSuccessVerificationUserBottomSheet$1.onVerificationConfirmed(this.vm);
        }
    }
}
