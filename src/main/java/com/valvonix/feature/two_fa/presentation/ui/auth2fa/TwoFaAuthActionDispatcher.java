/*
 * Routes a no-argument callback to one of five calls on a TwoFaAuthScreenVM, chosen by a case
 * number fixed at construction, and returns that call's result.
 */
package com.valvonix.feature.two_fa.presentation.ui.auth2fa;

import kotlin.jvm.functions.Function0;

public final class TwoFaAuthActionDispatcher implements Function0 {
    public final int caseId;
    public final TwoFaAuthScreenVM viewModel;

    public TwoFaAuthActionDispatcher(TwoFaAuthScreenVM twoFaAuthScreenVM, int i) {
        this.caseId = i;
        this.viewModel = twoFaAuthScreenVM;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        TwoFaAuthScreenVM twoFaAuthScreenVM = this.viewModel;
        // Cases 0 to 2 go through TwoFaAuthScreenKt and case 3 through TwoFaAuthScreenVM itself.
        // Any other number, including 4 or a negative, runs TwoFaAuthScreenVM.a.
        switch (this.caseId) {
            case 0:
                return TwoFaAuthScreenKt.b(twoFaAuthScreenVM);
            case 1:
                return TwoFaAuthScreenKt.c(twoFaAuthScreenVM);
            case 2:
                return TwoFaAuthScreenKt.d(twoFaAuthScreenVM);
            case 3:
                return TwoFaAuthScreenVM.b(twoFaAuthScreenVM);
            default:
                return TwoFaAuthScreenVM.a(twoFaAuthScreenVM);
        }
    }
}
