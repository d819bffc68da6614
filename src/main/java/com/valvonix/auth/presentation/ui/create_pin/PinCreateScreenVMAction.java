/*
 * Adapts a PinCreateScreenVM into a no-argument function. invoke runs one of two static handlers
 * of that view model, picked by classId, and returns the handler's result unchanged.
 */
package com.valvonix.auth.presentation.ui.create_pin;

import kotlin.jvm.functions.Function0;

public final class PinCreateScreenVMAction implements Function0 {
    // Selects which view model lambda body invoke() runs.
    public final int classId;
    public final PinCreateScreenVM viewModel;

    public PinCreateScreenVMAction(PinCreateScreenVM pinCreateScreenVM, int i) {
        this.classId = i;
        this.viewModel = pinCreateScreenVM;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // 0 routes to the biometric OK handler; any other value routes to the cancel handler.
        switch (this.classId) {
            case 0:
                return PinCreateScreenVM.onBiometricOkClicked$lambda$0(this.viewModel);
            default:
                return PinCreateScreenVM.onBiometricCancelClicked$lambda$1(this.viewModel);
        }
    }
}
