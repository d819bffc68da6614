/*
 * Acts as a stateless one-argument callback that casts the received PopUpToBuilder and delegates
 * to the popUpToInclusive helper, returning its result.
 */
package com.valvonix.coordinator.presentation.service.compose;

import androidx.navigation.PopUpToBuilder;

import kotlin.jvm.functions.Function1;

public final class NavigateComposePopUpConfig implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        PopUpToBuilder it = (PopUpToBuilder) arg;
        return NavigateComposeScreen$initComposeContainer$1$1$2$1$1.popUpToInclusive(it);
    }
}
