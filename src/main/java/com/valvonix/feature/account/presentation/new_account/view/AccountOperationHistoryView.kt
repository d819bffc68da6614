/*
 * Shows an account's operation history either as a vertically scrolling list or as an empty
 * placeholder when there are no operations. The all-transactions and cancel callbacks from the
 * state are handed to the list unchanged.
 */
package com.valvonix.feature.account.presentation.new_account.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valvonix.feature.account.domain.model.AccountOperationHistoryState
import com.valvonix.feature.account.presentation.new_account.history_operation.AccountOperation
import com.valvonix.feature.account.presentation.new_account.history_operation.EmptyOperation

@Composable
fun AccountOperationHistoryView(state: AccountOperationHistoryState?) {
    // A null state renders nothing at all, not even the empty placeholder.
    if (state == null) return
    // The scroll position is remembered across recompositions and applied to the column below.
    val scrollState = rememberScrollState()
    // A null operations list and an empty one both fall through to EmptyOperation.
    if (state.operations?.isNotEmpty() == true) {
        if (state.operations.isNotEmpty()) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                AccountOperation(
                    state.operations,
                    onAllTransactionsClick = state.onAllTransactionsClick,
                    onCancelClick = state.onCancelClick
                )
            }
        }
    } else EmptyOperation()
}
