/*
 * Provides one of two navigation option setups as a one-argument callback. Selector 0 configures a
 * NavOptionsBuilder, and any other value configures a PopUpToBuilder, so the builder passed in
 * must match the selector. Both setups are static functions, and the callback captures only the
 * selector.
 */
package com.valvonix.feature.payment_methods.view.screens.props_screens;

import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.PopUpToBuilder;

import kotlin.jvm.functions.Function1;

public final class AddPropsNavOptionsAction implements Function1 {
    // Selects which navigation option setup this instance runs.
    public final int actionId;

    public AddPropsNavOptionsAction(int i) {
        this.actionId = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.actionId) {
            case 0:
                return AddPropsScreenKt$AddPropsScreen$2$1.configurePopUpOptions((NavOptionsBuilder) obj);
            default:
                return AddPropsScreenKt$AddPropsScreen$2$1.configurePopUpTo((PopUpToBuilder) obj);
        }
    }
}
