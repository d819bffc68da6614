/*
 * Binds an Enable2FaScreenVM to a case number, so that invoke can run one of four calls on it
 * without arguments and return the result.
 */
package com.valvonix.feature.two_fa.presentation.ui.enable2fa;

import kotlin.jvm.functions.Function0;

public final class Enable2FaActionDispatcher implements Function0 {
    public final int caseId;
    public final Enable2FaScreenVM viewModel;

    public Enable2FaActionDispatcher(Enable2FaScreenVM enable2FaScreenVM, int i) {
        this.caseId = i;
        this.viewModel = enable2FaScreenVM;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Enable2FaScreenVM enable2FaScreenVM = this.viewModel;
        // Cases 0 to 2 call Enable2FaScreenKt functions. Any other number, for example 3 or 7,
        // calls Enable2FaScreenVM.a on the model.
        switch (this.caseId) {
            case 0:
                return Enable2FaScreenKt.n(enable2FaScreenVM);
            case 1:
                return Enable2FaScreenKt.g(enable2FaScreenVM);
            case 2:
                return Enable2FaScreenKt.p(enable2FaScreenVM);
            default:
                return Enable2FaScreenVM.a(enable2FaScreenVM);
        }
    }
}
