/*
 * Packs an MfaData and a SecondaryButtonUiState into a no-argument Kotlin function. Invoking it
 * forwards both to one of three static MfaScreenVM secondary-button handlers picked by index.
 * Unlike the main-button variant, no view model is captured.
 */
package com.valvonix.feature.mfa.presentation.ui.main;

import com.valvonix.domain.mfa.entity.MfaData;

import kotlin.jvm.functions.Function0;

public final class MfaSecondaryButtonAction implements Function0 {
    public final int index;
    public final MfaData data;
    public final SecondaryButtonUiState state;

    public MfaSecondaryButtonAction(MfaData mfaData, SecondaryButtonUiState secondaryButtonUiState, int i) {
        this.index = i;
        this.data = mfaData;
        this.state = secondaryButtonUiState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.index;
        if (i == 0) {
            return MfaScreenVM.firstSecondaryButtonAction(this.data, this.state);
        }
        if (i == 1) {
            return MfaScreenVM.secondSecondaryButtonAction(this.data, this.state);
        }
        // Index 2 and every other unmatched value run the third handler.
        return MfaScreenVM.thirdSecondaryButtonAction(this.data, this.state);
    }
}
