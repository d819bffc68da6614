/*
 * Holds a Disable2FaScreenVM and a case number. On invoke it passes the model to one of two
 * Disable2FaScreenKt functions and returns that function's result.
 */
package com.valvonix.feature.two_fa.presentation.ui.disable2fa;

import kotlin.jvm.functions.Function0;

public final class Disable2FaActionDispatcher implements Function0 {
    public final int caseId;
    public final Disable2FaScreenVM viewModel;

    public Disable2FaActionDispatcher(Disable2FaScreenVM disable2FaScreenVM, int i) {
        this.caseId = i;
        this.viewModel = disable2FaScreenVM;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Disable2FaScreenVM disable2FaScreenVM = this.viewModel;
        // Only 0 selects the first target; every other number, 1 or -5 alike, takes the default.
        switch (this.caseId) {
            case 0:
                return Disable2FaScreenKt.f(disable2FaScreenVM);
            default:
                return Disable2FaScreenKt.a(disable2FaScreenVM);
        }
    }
}
