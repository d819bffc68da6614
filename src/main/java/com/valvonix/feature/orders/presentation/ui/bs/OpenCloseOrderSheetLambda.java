/*
 * Forwards a captured OpenCloseOrderUiState, plus the Composer and Integer passed to invoke, to
 * the open-time or close-time composable of the order bottom sheet.
 */
package com.valvonix.feature.orders.presentation.ui.bs;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class OpenCloseOrderSheetLambda implements Function2 {
    public final int lambdaId;
    public final OpenCloseOrderUiState state;

    public OpenCloseOrderSheetLambda(OpenCloseOrderUiState openCloseOrderUiState, int id) {
        this.lambdaId = id;
        this.state = openCloseOrderUiState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int id = this.lambdaId;
        Composer composer = (Composer) p1;
        // A null p2 makes this unboxing throw NullPointerException. Arguments of other types make
        // the casts throw ClassCastException.
        int intValue = ((Integer) p2).intValue();
        // Only id 0 composes the open time. Any other value composes the close time.
        switch (id) {
            case 0:
                return OpenCloseOrderBottomSheetKt.composeOpenTime(this.state, composer, intValue);
            default:
                return OpenCloseOrderBottomSheetKt.composeCloseTime(this.state, composer, intValue);
        }
    }
}
