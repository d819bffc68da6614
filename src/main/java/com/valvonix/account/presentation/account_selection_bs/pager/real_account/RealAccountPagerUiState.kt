/*
 * The pager's state: whether it shows skeleton placeholders, and which account IDs it shows.
 */
package com.valvonix.account.presentation.account_selection_bs.pager.real_account

internal data class RealAccountPagerUiState(
    val isSkeleton: Boolean,
    val accountIds: List<String>
)
