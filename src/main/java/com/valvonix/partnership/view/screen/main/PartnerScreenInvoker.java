package com.valvonix.partnership.view.screen.main;

import kotlin.jvm.functions.Function0;

/* Invokes one of the back handlers of the partner screen, chosen by variant. */
public final class PartnerScreenInvoker implements Function0 {
    public final int variant;
    public final UiState state;

    public PartnerScreenInvoker(UiState uiState, int i) {
        this.variant = i;
        this.state = uiState;
    }

    @Override
    public final Object invoke() {
        // Only variant 0 selects the nav bar handler; every other value, including unexpected
        // ones, runs the container handler.
        switch (this.variant) {
            case 0:
                return PartnerScreenKt.invokeOnBackForNavBar(this.state);
            default:
                return PartnerScreenKt.invokeOnBackForContainer(this.state);
        }
    }
}
