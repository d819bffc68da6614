/*
 * Wraps one captured Malaysia deposit-info sheet as a no-argument callback, so a single class can
 * serve two different actions on that sheet. The constructor records the sheet and an id. invoke()
 * passes the sheet to one of two static functions in NavigateComposeBottomSheetKt, chosen by that
 * id, and returns its result.
 */
package com.valvonix.coordinator.presentation.service.compose.bottomsheet;

import com.valvonix.domain.coordinator.entity.ComposeBottomSheet;

import kotlin.jvm.functions.Function0;

public final class DepositInfoMalaysiaAction implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int lambdaId;
    public final ComposeBottomSheet.DepositInfoForMalaysiaBottomSheet sheet;

    public DepositInfoMalaysiaAction(ComposeBottomSheet.DepositInfoForMalaysiaBottomSheet depositInfoForMalaysiaBottomSheet, int i) {
        this.lambdaId = i;
        this.sheet = depositInfoForMalaysiaBottomSheet;
    }

    @Override
    public final Object invoke() {
        // Id 0 runs the innermost handler. Every other value, not just 1, falls through to the
        // default branch, so an unexpected id never throws here.
        switch (this.lambdaId) {
            case 0:
                return NavigateComposeBottomSheetKt.renderSheet$lambda$12$lambda$11$lambda$10(this.sheet);
            default:
                return NavigateComposeBottomSheetKt.renderSheet$lambda$12$lambda$11(this.sheet);
        }
    }
}
