/*
 * Holds a ForceUpdateApkUiState and, on invoke, runs one of three apk bottom-sheet actions with
 * it, returning that action's result.
 */
package com.valvonix.feature.force_update.presentation.apk;

import kotlin.jvm.functions.Function0;

public final class ForceUpdateApkActionLambda implements Function0 {
    public final int lambdaId;

    public final ForceUpdateApkUiState uiState;

    public ForceUpdateApkActionLambda(ForceUpdateApkUiState forceUpdateApkUiState, int lambdaId) {
        this.lambdaId = lambdaId;
        this.uiState = forceUpdateApkUiState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids 0 and 1 are explicit. Id 2 and every other value, including negatives, fall through
        // to onApkTertiaryAction.
        switch (this.lambdaId) {
            case 0:
                return ForceUpdateApkBottomSheetKt.onApkPrimaryAction(this.uiState);
            case 1:
                return ForceUpdateApkBottomSheetKt.onApkSecondaryAction(this.uiState);
            default:
                return ForceUpdateApkBottomSheetKt.onApkTertiaryAction(this.uiState);
        }
    }
}
