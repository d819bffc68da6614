/*
 * Maps a selector chosen at construction to one of three parameterless handlers and returns that
 * handler's result. Selectors 0 and 1 call add-image screen functions, and every other value calls
 * AddImageVM.unit().
 */
package com.valvonix.feature.payment_methods.view.screens.add_image;

import kotlin.jvm.functions.Function0;

public final class AddImageSupplier implements Function0 {
    // Selects which callback this instance runs.
    public final int actionId;

    public AddImageSupplier(int i) {
        this.actionId = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                return AddImageScreenKt.noOpCallback();
            case 1:
                return AddImageScreenKt.noOpDismiss();
            default:
                return AddImageVM.unit();
        }
    }
}
