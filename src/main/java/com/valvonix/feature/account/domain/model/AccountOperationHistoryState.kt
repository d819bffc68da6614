/*
 * Holds what the operation history view needs. The flags default to true, so a new state starts
 * refreshing, loading and scrolled up, and it carries the operations plus click callbacks.
 */
package com.valvonix.feature.account.domain.model

import com.valvonix.feature.account.presentation.new_account.history_operation.AccountOperationUiState

data class AccountOperationHistoryState(
    val isRefresh: Boolean = true,
    val isNeedScrollUp: Boolean = true,
    val isLoading: Boolean = true,
    val operations: List<AccountOperationUiState>,
    val onAllTransactionsClick: () -> Unit,
    val onCancelClick: (AccountOperationUiState) -> Unit
)
