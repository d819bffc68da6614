/*
 * Forwards its single argument, cast to Integer, to OrdersUiState.noOpItemClick. An argument of
 * any other type makes the cast throw ClassCastException.
 */
package com.valvonix.feature.orders.presentation.ui.main;

import kotlin.jvm.functions.Function1;

public final class OrdersUiStateIntLambda implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        return OrdersUiState.noOpItemClick((Integer) p1);
    }
}
