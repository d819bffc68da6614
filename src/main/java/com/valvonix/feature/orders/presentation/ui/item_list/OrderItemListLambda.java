/*
 * Binds a captured view model and order so that a later no-argument call forwards both to a click
 * handler. Which handler runs is fixed by the id.
 */
package com.valvonix.feature.orders.presentation.ui.item_list;

import com.valvonix.domain.agora.entity.Order;

import kotlin.jvm.functions.Function0;

public final class OrderItemListLambda implements Function0 {
    public final int lambdaId;
    public final Order order;
    public final OrderItemListVM viewModel;

    public OrderItemListLambda(OrderItemListVM orderItemListVM, Order order, int id) {
        this.lambdaId = id;
        this.viewModel = orderItemListVM;
        this.order = order;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both branches receive the same view model and order. Id 0 goes to OrderItemListVM$2$1
        // and every other id goes to OrderItemListVM.
        switch (this.lambdaId) {
            case 0:
                return OrderItemListVM$2$1.handleOrderClick(this.viewModel, this.order);
            default:
                return OrderItemListVM.handleOrderClick(this.viewModel, this.order);
        }
    }
}
