/*
 * Wraps an AccountListScreenUiState as a no-argument callback whose invoke forwards the state to
 * one of four AccountListScreenKt handlers, chosen by the case index fixed at construction.
 */
package com.valvonix.feature.account.presentation.accoun_list;

import kotlin.jvm.functions.Function0;

public final class AccountListScreenAction implements Function0 {

    // selects which lambda body this instance runs
    public final int caseIndex;

    public final AccountListScreenUiState state;

    public AccountListScreenAction(AccountListScreenUiState accountListScreenUiState, int i) {
        this.caseIndex = i;
        this.state = accountListScreenUiState;
    }

    @Override
    public final Object invoke() {
        int i = this.caseIndex;
        AccountListScreenUiState accountListScreenUiState = this.state;

        // Index 0 goes to the nav-bar back handler, 1 to the primary action and 2 to the secondary
        // action; any other value, such as 3 or -1, falls through to onScreenBackClicked.
        switch (i) {
            case 0:  return AccountListScreenKt.onNavBarBackClicked(accountListScreenUiState);
            case 1:  return AccountListScreenKt.onPrimaryActionClicked(accountListScreenUiState);
            case 2:  return AccountListScreenKt.onSecondaryActionClicked(accountListScreenUiState);
        }
        return AccountListScreenKt.onScreenBackClicked(accountListScreenUiState);
    }
}
