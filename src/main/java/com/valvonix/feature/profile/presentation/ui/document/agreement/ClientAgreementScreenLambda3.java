/*
 * Three-argument Compose callback bound to one screen state, where the index decides both the
 * target and the type of the first argument. Index 0 treats that argument as a RowScope and calls
 * buttonContent, and any other index treats it as PaddingValues and calls scaffoldContent.
 */
package com.valvonix.feature.profile.presentation.ui.document.agreement;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class ClientAgreementScreenLambda3 implements Function3 {
    public final /* synthetic */ int index;
    public final /* synthetic */ ClientAgreementScreenUiState uiState;

    public /* synthetic */ ClientAgreementScreenLambda3(ClientAgreementScreenUiState clientAgreementScreenUiState, int index) {
        this.index = index;
        this.uiState = clientAgreementScreenUiState;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        // The casts happen inside each branch, so a mismatched scope type fails with
        // ClassCastException only when that branch runs.
        switch (this.index) {
            case 0:
                return ClientAgreementScreenKt.buttonContent(this.uiState, (RowScope) scopeArg, (Composer) composerArg, (Integer) changedArg);
            default:
                return ClientAgreementScreenKt.scaffoldContent(this.uiState, (PaddingValues) scopeArg, (Composer) composerArg, (Integer) changedArg);
        }
    }
}
