/*
 * Holds everything the small card draws: isNotAccount switches to the empty card, and isSkeleton
 * shows placeholders with clicks disabled.
 */
package com.valvonix.account.presentation.account_card.small

import androidx.annotation.DrawableRes

data class AccountCardSmallUiState(
    val isSkeleton: Boolean,
    val isNotAccount: Boolean,
    @DrawableRes val iconResId: Int,
    val accountNumberFormatted: String,
    val balanceFormatted: String,
    val accountType: String,
    val platform: String,
    val server: String,
    val isDemo: Boolean,
)
