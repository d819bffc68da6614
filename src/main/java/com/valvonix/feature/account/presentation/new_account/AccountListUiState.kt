/*
 * Holds the account pager items for a list screen with a refresh flag; the defaults give an empty
 * list that is not refreshing.
 */
package com.valvonix.feature.account.presentation.new_account

import com.valvonix.feature.common.presentation.account.adapter.AccountsPagerAdapter

data class AccountListUiState(
    val listAccount: List<AccountsPagerAdapter.Item> = emptyList(),
    val isRefreshing: Boolean = false
)
