/*
 * Holds the current account pager item, which may be null, and a refresh flag; neither field has a
 * default.
 */
package com.valvonix.feature.account.presentation.new_account

import com.valvonix.feature.common.presentation.account.adapter.AccountsPagerAdapter

data class AccountUiState(
    val currentAccount: AccountsPagerAdapter.Item?,
    val isRefreshing: Boolean
)
