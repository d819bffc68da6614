/*
 * Holds preformatted display strings and flags for rendering the full account card.
 */
package com.valvonix.account.presentation.account_card.full

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

/**
 * The margin fields default to empty text and a positive sign, so callers without margin data can
 * leave them out.
 */
data class AccountCardFullUiState(
    val isSkeleton: Boolean,
    val isNotAccount: Boolean,
    @DrawableRes val iconResId: Int,
    val iconMaskColor: Color?,
    val accountNumberFormatted: String,
    val badge: String,
    val balanceFormatted: String,
    val accountType: String,
    val platform: String,
    val server: String,
    val isDemo: Boolean,
    val isWallet: Boolean,
    val marginFormatted: String = "",
    val isMarginPositive: Boolean = true
)
