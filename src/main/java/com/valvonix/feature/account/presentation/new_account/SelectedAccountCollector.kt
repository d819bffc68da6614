/*
 * Unwraps each emitted UI state to its selected account and forwards it to the wrapped collector,
 * including null and repeated values.
 */
package com.valvonix.feature.account.presentation.new_account

import com.valvonix.domain.account.domain.model.AccountModelNew
import kotlinx.coroutines.flow.FlowCollector

internal class SelectedAccountCollector(
    private val collector: FlowCollector<AccountModelNew?>
) : FlowCollector<AccountScreenUiState> {
    override suspend fun emit(value: AccountScreenUiState) {
        collector.emit(value.selectedAccount)
    }
}
