/*
 * Wraps an AccountScreenUiState as a composable tab body: case 0 renders the info tab and any
 * other index renders the history tab, each receiving the Composer and the unboxed Integer from
 * invoke's arguments.
 */
package com.valvonix.feature.account.presentation.new_account;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class NewAccountContent implements Function2 {

    // selects which lambda body this instance runs
    public final int caseIndex;

    public final AccountScreenUiState state;

    public NewAccountContent(AccountScreenUiState accountScreenUiState, int i) {
        this.caseIndex = i;
        this.state = accountScreenUiState;
    }

    @Override
    public final Object invoke(Object composer, Object intValue) {
        return this.caseIndex != 0 ? AccountScreenKt.historyTabContent(this.state, (Composer) composer, ((Integer) intValue).intValue()) : AccountScreenKt.infoTabContent(this.state, (Composer) composer, ((Integer) intValue).intValue());
    }
}
