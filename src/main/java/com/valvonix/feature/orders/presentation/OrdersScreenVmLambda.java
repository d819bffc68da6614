/*
 * Wraps one of two order-filter selections on a captured OrdersScreenVM as a no-argument Kotlin
 * function, choosing the selection by id.
 */
package com.valvonix.feature.orders.presentation;

import kotlin.jvm.functions.Function0;

public final class OrdersScreenVmLambda implements Function0 {
    public final int lambdaId;
    public final OrdersScreenVM viewModel;

    public OrdersScreenVmLambda(OrdersScreenVM ordersScreenVM, int id) {
        this.lambdaId = id;
        this.viewModel = ordersScreenVM;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Id 0 selects open orders. Every other id, including negative ones, selects closed
        // orders.
        switch (this.lambdaId) {
            case 0:
                return OrdersScreenVM.selectOpenOrders(this.viewModel);
            default:
                return OrdersScreenVM.selectClosedOrders(this.viewModel);
        }
    }
}
