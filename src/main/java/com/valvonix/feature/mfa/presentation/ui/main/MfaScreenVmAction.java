/*
 * Packs the MfaScreenVM into a no-argument function that runs one of two static view-model
 * handlers picked by index.
 */
package com.valvonix.feature.mfa.presentation.ui.main;

import kotlin.jvm.functions.Function0;

public final class MfaScreenVmAction implements Function0 {
    public final int index;
    public final MfaScreenVM vm;

    public MfaScreenVmAction(MfaScreenVM mfaScreenVM, int i) {
        this.index = i;
        this.vm = mfaScreenVM;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        if (this.index == 0) {
            return MfaScreenVM.firstVmAction(this.vm);
        }
        // Every index except 0 runs the second handler.
        return MfaScreenVM.secondVmAction(this.vm);
    }
}
