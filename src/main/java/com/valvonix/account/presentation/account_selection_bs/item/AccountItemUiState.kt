/*
 * Describes one account row as display-ready strings, a drawable icon resource and flags for
 * skeleton mode, the current account and demo status.
 */
package com.valvonix.account.presentation.account_selection_bs.item

import androidx.annotation.DrawableRes

data class AccountItemUiState(
    val isSkeleton: Boolean,
    val accountId: String,
    val isCurrentAccount: Boolean,
    @DrawableRes val iconResId: Int,
    val accountNumberFormatted: String,
    val balanceFormatted: String,
    val accountType: String,
    val server: String,
    val isDemo: Boolean,
    val platform: String,
    val leverageFormatted: String
)
