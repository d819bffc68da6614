/*
 * Turns a target object and a selector into a no-argument callback for the add-props screen.
 * Selectors 0 and 1 cast the target to a NavHostController for the two back handlers, and every
 * other value casts it to AddPropsVM and runs onCreatePayment. Pairing a selector with the wrong
 * target type fails with ClassCastException at invocation.
 */
package com.valvonix.feature.payment_methods.view.screens.props_screens;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;

public final class AddPropsAction implements Function0 {
    // Selects which action this instance runs.
    public final int actionId;
    // NavHostController for actions 0 and 1, AddPropsVM otherwise.
    public final Object target;

    public AddPropsAction(Object obj, int i) {
        this.actionId = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                return AddPropsScreenKt.handleBackClick((NavHostController) this.target);
            case 1:
                return AddPropsScreenKt.handleBackFromToolbar((NavHostController) this.target);
            default:
                return AddPropsScreenKt.onCreatePayment((AddPropsVM) this.target);
        }
    }
}
