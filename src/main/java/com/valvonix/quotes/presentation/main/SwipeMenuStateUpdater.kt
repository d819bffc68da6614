/*
 * Shows the swipe menu only when the state is neither refreshing nor skeleton and the account id
 * is not "empty_account_id".
 */
package com.valvonix.quotes.presentation.main

import kotlinx.coroutines.flow.update

internal class SwipeMenuStateUpdater(
    private val vm: QuotesMainScreenVM
) {
    suspend fun update(value: Pair<String, Pair<Boolean, Boolean>>) {
        val (isRefresh, isSkeleton) = value.second
        val isSelectedAccount = value.first != "empty_account_id"

        vm._uiStateFlow.update {
            it.copy(
                isSwipeMenu = (!isRefresh && !isSkeleton && isSelectedAccount)
            )
        }

    }
}
