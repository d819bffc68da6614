/*
 * Writes a fresh operation list into the account history UI state and clears its loading flag.
 */
package com.valvonix.feature.account.presentation.new_account

import com.valvonix.domain.account.data.network.response.AccountOperation
import com.valvonix.feature.account.presentation.new_account.history_operation.AccountOperationUiMapper
import kotlinx.coroutines.flow.update

internal suspend fun updateOperationHistory(operation: List<AccountOperation>?, vm: AccountScreenVM) {
    vm._uiState.update {
        it.copy(
            accountOperationHistoryState = it.accountOperationHistoryState?.copy(
                operations = operation?.map { op -> AccountOperationUiMapper.map(op) }
                    ?: vm.getSkeletonOperations(),
                isLoading = false,
            )
        )
    }
}
