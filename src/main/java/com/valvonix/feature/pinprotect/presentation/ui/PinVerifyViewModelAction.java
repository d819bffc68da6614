/*
 * Holds a PinVerifyScreenVM and a kind, and on invoke passes the view model to one of three calls:
 * kind 0 to onPinVerified, kind 1 to exitWizard, and any other value to exitWizardTryAgain.
 */
package com.valvonix.feature.pinprotect.presentation.ui;

import kotlin.jvm.functions.Function0;

public final class PinVerifyViewModelAction implements Function0 {
    public final int kind;
    public final PinVerifyScreenVM viewModel;

    public PinVerifyViewModelAction(PinVerifyScreenVM pinVerifyScreenVM, int i) {
        this.kind = i;
        this.viewModel = pinVerifyScreenVM;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PinVerifyScreenVM$verifyPin$1.onPinVerified(this.viewModel);
            case 1:
                return PinVerifyScreenVM.exitWizard(this.viewModel);
            default:
                return PinVerifyScreenVM.exitWizardTryAgain(this.viewModel);
        }
    }
}
