/*
 * Wraps a UiState as a no-argument Kotlin function that runs one of two lambdas from
 * PartnershipRequestInfoBottomSheetKt, chosen by the stored variant.
 */
package com.valvonix.partnership.view.ui.bs;

import kotlin.jvm.functions.Function0;

/* Invokes one of the bottom sheet's lambdas, chosen by variant. */
public final class PartnershipRequestInfoInvoker implements Function0 {
    public final int variant;
    public final UiState state;

    public PartnershipRequestInfoInvoker(UiState uiState, int i) {
        this.variant = i;
        this.state = uiState;
    }

    @Override
    public final Object invoke() {
        // Only 0 selects the first lambda; every other value, negatives included, falls to the
        // second.
        switch (this.variant) {
            case 0:
                return PartnershipRequestInfoBottomSheetKt.invoke$lambda$1$lambda$0(this.state);
            default:
                return PartnershipRequestInfoBottomSheetKt.invoke$lambda$3$lambda$2(this.state);
        }
    }
}
