/*
 * Wraps a screen state as a two-argument Compose callback whose stored index chooses the slot it
 * fills: 0 routes to topBarContent, and every other index routes to bottomBarContent.
 */
package com.valvonix.feature.profile.presentation.ui.document.agreement;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ClientAgreementScreenLambda2 implements Function2 {
    public final /* synthetic */ int index;
    public final /* synthetic */ ClientAgreementScreenUiState uiState;

    public /* synthetic */ ClientAgreementScreenLambda2(ClientAgreementScreenUiState clientAgreementScreenUiState, int index) {
        this.index = index;
        this.uiState = clientAgreementScreenUiState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int index = this.index;
        Composer composer = (Composer) composerArg;
        // The second argument arrives boxed, so this cast throws on any other type before either
        // target runs.
        int changed = (Integer) changedArg;
        switch (index) {
            case 0:
                return ClientAgreementScreenKt.topBarContent(this.uiState, composer, changed);
            default:
                return ClientAgreementScreenKt.bottomBarContent(this.uiState, composer, changed);
        }
    }
}
