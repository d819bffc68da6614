/*
 * Packs an MfaData and the MfaScreenVM into a no-argument Kotlin function whose index picks one of
 * ten static MfaScreenVM handlers. The data and view model are fixed when the object is built, and
 * each invoke forwards both to the chosen handler, so one class serves many callbacks.
 */
package com.valvonix.feature.mfa.presentation.ui.main;

import com.valvonix.domain.mfa.entity.MfaData;

import kotlin.jvm.functions.Function0;

public final class MfaDataVmAction implements Function0 {
    public final int index;
    public final MfaData data;
    public final MfaScreenVM vm;

    public MfaDataVmAction(MfaData mfaData, MfaScreenVM mfaScreenVM, int i) {
        this.index = i;
        this.data = mfaData;
        this.vm = mfaScreenVM;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Indexes 0 to 8 each map to their own handler. Whoever builds this object relies on this
        // numbering, so renumbering a case silently changes which handler runs.
        switch (this.index) {
            case 0:
                return MfaScreenVM.firstDataVmAction(this.data, this.vm);
            case 1:
                return MfaScreenVM.secondDataVmAction(this.data, this.vm);
            case 2:
                return MfaScreenVM.thirdDataVmAction(this.data, this.vm);
            case 3:
                return MfaScreenVM.fourthDataVmAction(this.data, this.vm);
            case 4:
                return MfaScreenVM.fifthDataVmAction(this.data, this.vm);
            case 5:
                return MfaScreenVM.sixthDataVmAction(this.data, this.vm);
            case 6:
                return MfaScreenVM.seventhDataVmAction(this.data, this.vm);
            case 7:
                return MfaScreenVM.eighthDataVmAction(this.data, this.vm);
            case 8:
                return MfaScreenVM.ninthDataVmAction(this.data, this.vm);
            // Index 9 and every unmatched value, negatives included, reach the tenth handler.
            default:
                return MfaScreenVM.tenthDataVmAction(this.data, this.vm);
        }
    }
}
