/*
 * A one-argument callback that feeds a value into an Enable2FaScreenVM. The case number decides
 * whether the value is passed on as text or as a flag.
 */
package com.valvonix.feature.two_fa.presentation.ui.enable2fa;

import kotlin.jvm.functions.Function1;

public final class Enable2FaInputDispatcher implements Function1 {
    public final int caseId;
    public final Enable2FaScreenVM viewModel;

    public Enable2FaInputDispatcher(Enable2FaScreenVM enable2FaScreenVM, int i) {
        this.caseId = i;
        this.viewModel = enable2FaScreenVM;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Case 0 casts the argument to String, so a non-String argument throws ClassCastException.
        // Any other case unboxes it as Boolean, so a null there throws NullPointerException before
        // the view model is reached.
        switch (this.caseId) {
            case 0:
                return Enable2FaScreenKt.k(this.viewModel, (String) obj);
            default:
                boolean booleanValue = (Boolean) obj;
                return Enable2FaScreenKt.l(this.viewModel, booleanValue);
        }
    }
}
