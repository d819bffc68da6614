/*
 * Supplies OrdersUiState.noOpAction() as a no-argument Kotlin function. It captures no state and
 * returns that call's result on each invoke.
 */
package com.valvonix.feature.orders.presentation.ui.main;

import kotlin.jvm.functions.Function0;

public final class OrdersUiStateFactory implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return OrdersUiState.noOpAction();
    }
}
