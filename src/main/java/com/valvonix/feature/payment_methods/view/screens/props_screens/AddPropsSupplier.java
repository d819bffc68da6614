/*
 * Supplies a parameterless callback that returns whatever AddPropsScreenKt.emptyAction() returns,
 * capturing no state.
 */
package com.valvonix.feature.payment_methods.view.screens.props_screens;

import kotlin.jvm.functions.Function0;

public final class AddPropsSupplier implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return AddPropsScreenKt.emptyAction();
    }
}
