/*
 * Supplies a no-argument Kotlin function that returns the result of one of two `factory$lambda$0`
 * helpers: from `RealTimeService` when `$arity` is 0, and from `UserdatorSocket` for any other
 * value.
 */
package com.valvonix.feature.rts.presentation.service;

import kotlin.jvm.functions.Function0;

public final class RealTimeSocketFactory implements Function0 {
    // Selects which call invoke() makes.
    public final int $arity;
    
    /**
     * `invoke()` reads only `n`, so repeated calls on one instance always reach the same helper.
     */
    public RealTimeSocketFactory(final int n) {
        this.$arity = n;
    }
    
    @Override
    public final Object invoke() {
        switch ($arity) {
            case 0:
                return RealTimeService.factory$lambda$0();
            default:
                return UserdatorSocket.factory$lambda$0();
        }
    }
}
