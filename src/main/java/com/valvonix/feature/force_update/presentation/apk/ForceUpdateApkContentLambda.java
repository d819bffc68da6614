/*
 * Binds a ForceUpdateApkUiState and an int flags value into a Function2 that, when called with a
 * Composer and an int, draws one of four apk bottom-sheet content blocks.
 */
package com.valvonix.feature.force_update.presentation.apk;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ForceUpdateApkContentLambda implements Function2 {
    public final int lambdaId;

    public final ForceUpdateApkUiState uiState;

    public final int flags;

    public ForceUpdateApkContentLambda(ForceUpdateApkUiState forceUpdateApkUiState, int flags, int lambdaId) {
        this.lambdaId = lambdaId;
        this.uiState = forceUpdateApkUiState;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        // The Composer cast and the Integer unboxing happen once, ahead of the switch, so each of
        // the four branches gets the same arguments and differs only in the function called.
        int id = this.lambdaId;
        Composer composer = (Composer) composerObject;
        int intValue = ((Integer) changedObject).intValue();
        switch (id) {
            case 0:
                return ForceUpdateApkBottomSheetKt.apkSheetPrimaryContent(this.uiState, this.flags, composer, intValue);
            case 1:
                return ForceUpdateApkBottomSheetKt.apkSheetSecondaryContent(this.uiState, this.flags, composer, intValue);
            case 2:
                return ForceUpdateApkBottomSheetKt.apkSheetTertiaryContent(this.uiState, this.flags, composer, intValue);
            // Id 3 ends here, and so does any id above 2 or below 0.
            default:
                return ForceUpdateApkBottomSheetKt.apkSheetQuaternaryContent(this.uiState, this.flags, composer, intValue);
        }
    }
}
