/*
 * Bundles three zero-argument actions and a changed value so that one Function2 taking a Composer
 * and an Integer can render either of two bottom sheet contents. The type set in the constructor
 * picks the deposit info sheet for 0 or the success payment sheet for anything else.
 */
package com.valvonix.feature.home.presentation.ui.bs;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BottomSheetContentAction implements Function2 {
    public final int type;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final int changed;

    /**
     * The fourth argument is stored as changed and the fifth as type, so callers pass the
     * discriminator last.
     */
    public BottomSheetContentAction(Function0 function0, Function0 function02, Function0 function03, int i, int i2) {
        this.type = i2;
        this.firstAction = function0;
        this.secondAction = function02;
        this.thirdAction = function03;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                Composer composer = (Composer) obj;
                // Both branches pass the actions in the same order, first to third, followed by
                // changed, the Composer and the unboxed Integer.
                return DepositInfoForMalaysiaAccountBottomSheetKt.depositInfoBottomSheetContent(this.firstAction, this.secondAction, this.thirdAction, this.changed, composer, ((Integer) obj2).intValue());
            default:
                return SuccessPaymentBottomSheetKt.successPaymentBottomSheetContent(this.firstAction, this.secondAction, this.thirdAction, this.changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
