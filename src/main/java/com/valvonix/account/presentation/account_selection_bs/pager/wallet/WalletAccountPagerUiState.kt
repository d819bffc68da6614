/*
 * Holds the card's loading flag and its ready-to-show balance text.
 */
package com.valvonix.account.presentation.account_selection_bs.pager.wallet

data class WalletAccountPagerUiState(
    val isSkeleton: Boolean,
    val balanceFormatted: String,
)
