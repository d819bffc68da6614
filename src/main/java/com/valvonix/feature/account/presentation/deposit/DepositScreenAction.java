/*
 * Wraps a DepositScreenVM as a no-argument callback: case 0 navigates back through
 * DepositScreenKt, and any other index calls DepositScreenVM.onReloadClicked with the same view
 * model.
 */
package com.valvonix.feature.account.presentation.deposit;

import kotlin.jvm.functions.Function0;

public final class DepositScreenAction implements Function0 {

    // selects which lambda body this instance runs
    public final int caseIndex;

    public final DepositScreenVM viewModel;

    public DepositScreenAction(DepositScreenVM vm, int i) {
        this.caseIndex = i;
        this.viewModel = vm;
    }

    @Override
    public final Object invoke() {
        return this.caseIndex != 0 ? DepositScreenVM.onReloadClicked(this.viewModel) : DepositScreenKt.navigateBack(this.viewModel);
    }
}
