/*
 * Wraps one success-payment sheet as a no-argument callback that can run any of three actions on
 * it. The constructor records the sheet and an id. invoke() hands the sheet to one of three static
 * functions in NavigateComposeBottomSheetKt and returns the result.
 */
package com.valvonix.coordinator.presentation.service.compose.bottomsheet;

import com.valvonix.domain.coordinator.entity.ComposeBottomSheet;

import kotlin.jvm.functions.Function0;

public final class SuccessPaymentAction implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int lambdaId;
    public final ComposeBottomSheet.SuccessPaymentBottomSheet sheet;

    public SuccessPaymentAction(ComposeBottomSheet.SuccessPaymentBottomSheet successPaymentBottomSheet, int i) {
        this.lambdaId = i;
        this.sheet = successPaymentBottomSheet;
    }

    @Override
    public final Object invoke() {
        // Ids 0 and 1 are explicit. Id 2 and every other value go to the default handler, so an
        // unexpected id still runs that action.
        switch (this.lambdaId) {
            case 0:
                return NavigateComposeBottomSheetKt.renderSheet$lambda$18$lambda$15$lambda$14(this.sheet);
            case 1:
                return NavigateComposeBottomSheetKt.renderSheet$lambda$18$lambda$17$lambda$16(this.sheet);
            default:
                return NavigateComposeBottomSheetKt.renderSheet$lambda$18$lambda$13$lambda$12(this.sheet);
        }
    }
}
