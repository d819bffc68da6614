/*
 * Defines the initial placeholder state of the full account card, used before real account data is
 * available.
 */
package com.valvonix.account.presentation.account_card.full

import com.valvonix.account.R

/**
 * isSkeleton is true, which marks the X-filled strings as placeholder text rather than real
 * account data; the icon has no mask colour.
 */
val initAccountCardFullUiState = AccountCardFullUiState(
    isSkeleton = true,
    isNotAccount = false,
    iconResId = R.drawable.account_icon_standard,
    iconMaskColor = null,
    accountNumberFormatted = "XXXXXXXXX",
    badge = "XXXXXXXXX",
    balanceFormatted = "XXXXXXXXX",
    accountType = "XXXXXXX",
    platform = "XXX",
    server = "XXXX",
    isDemo = false,
    isWallet = false,
    marginFormatted = "",
    isMarginPositive = true,
)
