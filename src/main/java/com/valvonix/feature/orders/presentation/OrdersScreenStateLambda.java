/*
 * Wraps one of two tab-click handlers as a no-argument Kotlin function. The handler is chosen by
 * the id given at construction and is applied to the captured OrdersScreenUiState.
 */
package com.valvonix.feature.orders.presentation;

import kotlin.jvm.functions.Function0;

public final class OrdersScreenStateLambda implements Function0 {
    public final int lambdaId;
    public final OrdersScreenUiState state;

    public OrdersScreenStateLambda(OrdersScreenUiState ordersScreenUiState, int id) {
        this.lambdaId = id;
        this.state = ordersScreenUiState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Id 0 runs the open-tab handler. Any other id, not only 1, goes to the closed-tab
        // handler.
        switch (this.lambdaId) {
            case 0:
                return OrdersScreenKt.onOpenTabClick(this.state);
            default:
                return OrdersScreenKt.onClosedTabClick(this.state);
        }
    }
}
