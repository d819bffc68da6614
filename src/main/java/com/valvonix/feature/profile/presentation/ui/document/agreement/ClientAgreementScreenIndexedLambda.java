/*
 * Packs a screen state and an int key into one two-argument Compose callback. The stored index
 * picks which function receives the composer and the changed flags: index 0 goes to
 * recomposeClientAgreementScreen, and any other value goes to recomposeClientAgreementContent.
 */
package com.valvonix.feature.profile.presentation.ui.document.agreement;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ClientAgreementScreenIndexedLambda implements Function2 {
    public final /* synthetic */ int index;
    public final /* synthetic */ ClientAgreementScreenUiState uiState;
    public final /* synthetic */ int key;

    /**
     * The parameter order differs from the field order, with key second and index last. Both are
     * ints, so swapping them at a call site still compiles but selects the wrong target.
     */
    public /* synthetic */ ClientAgreementScreenIndexedLambda(ClientAgreementScreenUiState clientAgreementScreenUiState, int key, int index) {
        this.index = index;
        this.uiState = clientAgreementScreenUiState;
        this.key = key;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int index = this.index;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        switch (index) {
            case 0:
                return ClientAgreementScreenKt.recomposeClientAgreementScreen(this.uiState, this.key, composer, changed);
            default:
                return ClientAgreementScreenKt.recomposeClientAgreementContent(this.uiState, this.key, composer, changed);
        }
    }
}
