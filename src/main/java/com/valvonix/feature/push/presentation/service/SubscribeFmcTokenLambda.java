/*
 * Adapts a one-argument Kotlin function call into
 * `SubscribeFmcTokenService$1$1.invoke$lambda$1$lambda$0`, passing the stored service along with
 * the argument cast to `String`.
 */
package com.valvonix.feature.push.presentation.service;

import kotlin.jvm.functions.Function1;

public final class SubscribeFmcTokenLambda implements Function1 {
    public final SubscribeFmcTokenService service;
    
    public SubscribeFmcTokenLambda(final SubscribeFmcTokenService subscribeFmcTokenService) {
        service = subscribeFmcTokenService;
    }
    
    @Override
    public final Object invoke(final Object o) {
        return SubscribeFmcTokenService$1$1.invoke$lambda$1$lambda$0(service, (String)o);
    }
}
