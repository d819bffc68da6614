/*
 * Turns a selector into a one-argument callback that applies one of four navigation option setups.
 * The argument's expected type depends on the selector: 0 and 2 cast it to NavOptionsBuilder,
 * while 1 and every other value cast it to PopUpToBuilder. Passing the wrong builder therefore
 * throws ClassCastException.
 */
package com.valvonix.feature.payment_methods.view.screens.add_image;

import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.PopUpToBuilder;

import kotlin.jvm.functions.Function1;

public final class AddImageNavOptionsAction implements Function1 {
    // Selects which navigation option setup this instance runs.
    public final int actionId;

    public AddImageNavOptionsAction(int i) {
        this.actionId = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.actionId) {
            case 0:
                return AddImageScreenKt$AddImageScreen$2$1.configurePopUpToAddImageDocument((NavOptionsBuilder) obj);
            case 1:
                return AddImageScreenKt$AddImageScreen$2$1.setPopUpToInclusive((PopUpToBuilder) obj);
            case 2:
                return AddImageScreenKt.configureNavigateToPaymentMethods((NavOptionsBuilder) obj);
            // Any selector other than 0, 1 or 2 ends here.
            default:
                return AddImageScreenKt.setPopUpToExclusive((PopUpToBuilder) obj);
        }
    }
}
