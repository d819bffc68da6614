/*
 * Exposes the selected account of each UI state as its own flow. Each collection starts a new
 * collection of the source and does not filter out duplicates.
 */
package com.valvonix.feature.account.presentation.new_account

import com.valvonix.domain.account.domain.model.AccountModelNew
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SelectedAccountIdFlow(
    private val source: Flow<AccountScreenUiState>
) : Flow<AccountModelNew?> {
    override suspend fun collect(collector: FlowCollector<AccountModelNew?>) {
        source.collect(SelectedAccountCollector(collector))
    }
}
