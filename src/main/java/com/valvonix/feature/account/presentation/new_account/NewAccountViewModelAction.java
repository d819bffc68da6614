/*
 * Callback holding only an index that calls one of three static AccountScreenVM functions taking
 * no arguments.
 */
package com.valvonix.feature.account.presentation.new_account;

import kotlin.jvm.functions.Function0;

public final class NewAccountViewModelAction implements Function0 {

    // selects which lambda body this instance runs
    public final int caseIndex;

    public NewAccountViewModelAction(int i) {
        this.caseIndex = i;
    }

    @Override
    public final Object invoke() {
        // 0 selects noOpConnectIslamic, 1 selects noOpErrorChangeLeverage, and any other value
        // selects noOpDismissDialog.
        switch (this.caseIndex) {
            case 0:  return AccountScreenVM.noOpConnectIslamic();
            case 1:  return AccountScreenVM.noOpErrorChangeLeverage();
        }
        return AccountScreenVM.noOpDismissDialog();
    }
}
