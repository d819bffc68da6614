/*
 * Supplies two sample row states: a skeleton placeholder whose text fields are runs of X with an
 * empty accountId, and a filled non-skeleton example.
 */
package com.valvonix.account.presentation.account_selection_bs.item

import com.valvonix.account.R

val initialAccountItemUiState = AccountItemUiState(
    isSkeleton = true,
    accountId = "",
    isCurrentAccount = false,
    iconResId = R.drawable.account_icon_standard,
    accountNumberFormatted = "XXXXXXXX",
    balanceFormatted = "XXXXXXX",
    accountType = "XXXXXXXX",
    server = "XXXX",
    isDemo = false,
    platform = "XXX",
    leverageFormatted = "XXXXXXXXXXX",
)

/**
 * These are preformatted display strings rather than raw numbers: the balance ends with a trailing
 * space and the leverage already includes its label.
 */
val testAccountItemUiState = AccountItemUiState(
    isSkeleton = false,
    accountId = "1234567",
    isCurrentAccount = false,
    iconResId = R.drawable.account_icon_standard,
    accountNumberFormatted = "#040404",
    balanceFormatted = "$101.12 ",
    accountType = "Standard",
    server = "Real",
    isDemo = false,
    platform = "Mt5",
    leverageFormatted = "Leverage: 1:3000",
)
