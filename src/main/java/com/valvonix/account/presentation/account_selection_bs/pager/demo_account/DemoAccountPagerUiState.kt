/*
 * Immutable pager state: skeleton flag plus the account IDs to show.
 */
package com.valvonix.account.presentation.account_selection_bs.pager.demo_account

internal data class DemoAccountPagerUiState(
    val isSkeleton: Boolean,
    val accountIds: List<String>
)
