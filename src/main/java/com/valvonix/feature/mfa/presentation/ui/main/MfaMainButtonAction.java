/*
 * Packs the MfaData, the MfaScreenVM and a MainButtonUiState into a no-argument Kotlin function.
 * Invoking it forwards all three to one of four static MfaScreenVM main-button handlers picked by
 * index. The handler receives the state object captured at construction, not any later one.
 */
package com.valvonix.feature.mfa.presentation.ui.main;

import com.valvonix.domain.mfa.entity.MfaData;

import kotlin.jvm.functions.Function0;

public final class MfaMainButtonAction implements Function0 {
    public final int index;
    public final MfaData data;
    public final MfaScreenVM vm;
    public final MainButtonUiState state;

    public MfaMainButtonAction(MfaData mfaData, MfaScreenVM mfaScreenVM, MainButtonUiState mainButtonUiState, int i) {
        this.index = i;
        this.data = mfaData;
        this.vm = mfaScreenVM;
        this.state = mainButtonUiState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.index;
        if (i == 0) {
            return MfaScreenVM.firstMainButtonAction(this.data, this.vm, this.state);
        }
        if (i == 1) {
            return MfaScreenVM.secondMainButtonAction(this.data, this.vm, this.state);
        }
        if (i == 2) {
            return MfaScreenVM.thirdMainButtonAction(this.data, this.vm, this.state);
        }
        // Index 3 and every value not matched above, such as 10 or -1, run the fourth handler.
        return MfaScreenVM.fourthMainButtonAction(this.data, this.vm, this.state);
    }
}
