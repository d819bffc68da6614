/*
 * Adapts a bottom sheet into a two-argument Compose content function that takes a Composer and an
 * Integer. The constructor stores the sheet, a changed value and an id. invoke() unboxes the
 * Integer argument and forwards everything either to the container's lambda or to renderSheet.
 */
package com.valvonix.coordinator.presentation.service.compose.bottomsheet;

import androidx.compose.runtime.Composer;

import com.valvonix.domain.coordinator.entity.ComposeBottomSheet;

import kotlin.jvm.functions.Function2;

public final class SheetContentLambda implements Function2 {
    // Selects which lambda body invoke() runs.
    public final int lambdaId;
    public final ComposeBottomSheet sheet;
    /**
     * Set from the constructor's second argument and passed through unchanged as the first int to
     * both targets. The Integer given to invoke() becomes the second int.
     */
    public final int changed;

    /**
     * Parameters arrive as sheet, changed value, then id, so it is the third argument that selects
     * the branch.
     */
    public SheetContentLambda(ComposeBottomSheet composeBottomSheet, int i, int i2) {
        this.lambdaId = i2;
        this.sheet = composeBottomSheet;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.lambdaId) {
            case 0:
                return AppBottomSheetContainerKt.AppBottomSheetContainer$lambda$12$lambda$11(this.sheet, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return NavigateComposeBottomSheetKt.renderSheet(this.sheet, this.changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
