/*
 * Wraps one of three push service objects as a no-argument Kotlin function; `$arity` picks which
 * service class `invoke()` casts `function` to before calling that class's
 * `provideWorkManager$lambda$0` helper with it.
 */
package com.valvonix.feature.push.presentation.service;

import kotlin.jvm.functions.Function0;

public final class PushServiceFunction implements Function0 {
    // Selects which call invoke() makes.
    public final int $arity;
    public final Object function;
    
    /**
     * The caller must pair `n` with an object of the matching service type, or the cast in
     * `invoke()` throws `ClassCastException`.
     */
    public PushServiceFunction(final Object o, final int n) {
        this.$arity = n;
        this.function = o;
    }
    
    @Override
    public final Object invoke() {
        switch ($arity) {
            case 0:
                return ValvonixFirebaseMessagingService.provideWorkManager$lambda$0((ValvonixFirebaseMessagingService)function);
            case 1:
                return SubscribeFmcTokenService.provideWorkManager$lambda$0((SubscribeFmcTokenService)function);
            // Any `$arity` other than 0 or 1 lands here, for example 2 or -1, so `function` must
            // then be an `UnsubscribeFmcTokenService`.
            default:
                return UnsubscribeFmcTokenService.provideWorkManager$lambda$0((UnsubscribeFmcTokenService)function);
        }
    }
}
