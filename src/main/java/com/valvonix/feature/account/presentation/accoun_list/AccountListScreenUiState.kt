/*
 * Immutable state for the account list screen: tab chips, four account groups, a separate
 * showingAccounts list and a loading flag, plus callbacks the UI calls for back, opening an
 * account, row taps and tab taps.
 */
package com.valvonix.feature.account.presentation.accoun_list

import com.valvonix.uikit.design_system.view.chips.ChipsItemUiState

/**
 * Every list defaults to empty and isLoading defaults to true, so only the four callbacks must be
 * passed to build it.
 */
data class AccountListScreenUiState(
    val tabs: List<ChipsItemUiState> = emptyList(),
    val wallets: List<AccountListItem> = emptyList(),
    val trading: List<AccountListItem> = emptyList(),
    val copyTrading: List<AccountListItem> = emptyList(),
    val tradingDemo: List<AccountListItem> = emptyList(),
    val showingAccounts: List<AccountListItem> = emptyList(),
    val isLoading: Boolean = true,
    val onClickBack: () -> Unit,
    val onClickOpenAccount: () -> Unit,
    val onClickToAccount: (String) -> Unit,
    val onClickTab: (String) -> Unit,
)
