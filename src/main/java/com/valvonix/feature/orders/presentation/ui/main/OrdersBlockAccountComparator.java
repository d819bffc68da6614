/*
 * Wraps OrdersBlockVM$1$2.isSameAccount as a two-argument Kotlin function over AccountModelNew
 * values and returns its result unchanged. Arguments of another type throw ClassCastException.
 */
package com.valvonix.feature.orders.presentation.ui.main;

import com.valvonix.domain.account.domain.model.AccountModelNew;

import kotlin.jvm.functions.Function2;

public final class OrdersBlockAccountComparator implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        return OrdersBlockVM$1$2.isSameAccount((AccountModelNew) p1, (AccountModelNew) p2);
    }
}
