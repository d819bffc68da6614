/*
 * Dispatches a no-argument call by id to the orders block's open chip, closed chip or all-orders
 * click handler. The target object is cast to whatever that branch needs.
 */
package com.valvonix.feature.orders.presentation.ui.main;

import kotlin.jvm.functions.Function0;

public final class OrdersBlockLambda implements Function0 {
    public final int lambdaId;
    /**
     * The runtime type must match the id: OrdersBlockVM for ids 0 and 1, OrdersUiState for any
     * other id. Otherwise the cast in invoke throws ClassCastException.
     */
    public final Object target;

    public OrdersBlockLambda(Object target, int id) {
        this.lambdaId = id;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                return OrdersBlockVM.onOpenChipClicked((OrdersBlockVM) this.target);
            case 1:
                return OrdersBlockVM.onClosedChipClicked((OrdersBlockVM) this.target);
            default:
                return OrdersBlockKt.clickAllOrders((OrdersUiState) this.target);
        }
    }
}
