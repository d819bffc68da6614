/*
 * Wraps an AccountListScreenUiState as a two-argument composable body that renders either the list
 * content or the whole screen content, depending on the case index.
 */
package com.valvonix.feature.account.presentation.accoun_list;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class AccountListScreenContent implements Function2 {

    // selects which lambda body this instance runs
    public final int caseIndex;

    public final AccountListScreenUiState state;

    public AccountListScreenContent(AccountListScreenUiState accountListScreenUiState, int i) {
        this.caseIndex = i;
        this.state = accountListScreenUiState;
    }

    @Override
    public final Object invoke(Object composer, Object intValue) {

        // Index 0 renders AccountListContent and every other value renders
        // AccountListScreenContent; the first argument is cast to Composer and the second is
        // unboxed from Integer, so a non-Integer second argument throws ClassCastException.
        return this.caseIndex != 0 ? AccountListScreenKt.AccountListScreenContent(this.state, (Composer) composer, ((Integer) intValue).intValue()) : AccountListScreenKt.AccountListContent(this.state, (Composer) composer, ((Integer) intValue).intValue());
    }
}
