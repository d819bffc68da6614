/*
 * Wraps an AccountScreenVM as a one-argument callback whose argument type depends on the case
 * index.
 */
package com.valvonix.feature.account.presentation.new_account;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class NewAccountViewModelFunction implements Function1 {

    // selects which lambda body this instance runs
    public final int caseIndex;

    public final AccountScreenVM viewModel;

    public NewAccountViewModelFunction(AccountScreenVM vm, int i) {
        this.caseIndex = i;
        this.viewModel = vm;
    }

    @Override
    public final Object invoke(Object intValue) {
        // Case 0 treats the argument as a kotlin Pair and starts loading history; any other index
        // unboxes it as an Integer and passes it to onTabSelected as the selected tab.
        return this.caseIndex != 0 ? AccountScreenKt.onTabSelected(this.viewModel, ((Integer) intValue).intValue()) : AccountScreenVM$archiveTrading$1$2.startLoadingHistory(this.viewModel, (Pair) intValue);
    }
}
