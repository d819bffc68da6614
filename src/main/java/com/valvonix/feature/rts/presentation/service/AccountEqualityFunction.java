/*
 * Provides a two-argument Kotlin function that compares two values with one of three
 * `realTimeFlow` helpers, chosen by `$arity`, and returns the boolean result boxed as an `Object`.
 */
package com.valvonix.feature.rts.presentation.service;

import com.valvonix.domain.account.domain.model.AccountModelNew;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class AccountEqualityFunction implements Function2 {
    // Selects which comparison invoke() makes.
    public final int $arity;
    
    /**
     * `n` picks the comparison: 0 compares `AccountModelNew` values through
     * `FakeRealTimeAgoraService$startService$1`, 1 compares `List` values, and any other value
     * compares `AccountModelNew` values through `realTimeFlow$lambda$2`.
     */
    public AccountEqualityFunction(final int n) {
        this.$arity = n;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        boolean n;
        switch ($arity) {
            case 0:
                n = FakeRealTimeAgoraService$startService$1.realTimeFlow$lambda$1((AccountModelNew)o, (AccountModelNew)o2);
                // The primitive boolean is autoboxed to `Boolean` to satisfy the `Object` return
                // type; the same happens in every branch.
                return n;
            case 1:
                n = RealTimeService$startService$1.realTimeFlow$lambda$1((List)o, (List)o2);
                return n;
            default:
                n = RealTimeService$startService$1.realTimeFlow$lambda$2((AccountModelNew)o, (AccountModelNew)o2);
                return n;
        }
    }
}
