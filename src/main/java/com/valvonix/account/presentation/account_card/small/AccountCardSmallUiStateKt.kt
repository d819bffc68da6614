/*
 * Defines a skeleton state with placeholder strings and the standard icon, which AccountCardSmall
 * draws as a loading card that cannot be clicked.
 */
@file:JvmName("AccountCardSmallUiStateKt")

package com.valvonix.account.presentation.account_card.small

import com.valvonix.account.R

val initAccountCardSmallUiState = AccountCardSmallUiState(
    isSkeleton = true,
    isNotAccount = false,
    iconResId = R.drawable.account_icon_standard,
    accountNumberFormatted = "XXXXXXXXX",
    balanceFormatted = "XXXXXXXXX",
    accountType = "XXXXXXX",
    platform = "XXX",
    server = "XXXX",
    isDemo = false,
)
