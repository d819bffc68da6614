/*
 * Packs an MfaData with an index into a no-argument Kotlin function. Invoking it picks one of
 * three static MfaScreenVM handlers by index and passes the stored data to it.
 */
package com.valvonix.feature.mfa.presentation.ui.main;

import com.valvonix.domain.mfa.entity.MfaData;

import kotlin.jvm.functions.Function0;

public final class MfaDataAction implements Function0 {
    public final int index;
    public final MfaData data;

    public MfaDataAction(MfaData mfaData, int i) {
        this.index = i;
        this.data = mfaData;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.index;
        if (i == 0) {
            return MfaScreenVM.firstDataAction(this.data);
        }
        if (i == 1) {
            return MfaScreenVM.secondDataAction(this.data);
        }
        // Any index other than 0 or 1 ends here, including 2, 7 or -1.
        return MfaScreenVM.thirdDataAction(this.data);
    }
}
