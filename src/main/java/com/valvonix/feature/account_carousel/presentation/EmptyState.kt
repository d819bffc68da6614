package com.valvonix.feature.account_carousel.presentation

import com.valvonix.feature.account_carousel.R
import com.valvonix.uikit.design_system.view.account_card.AccountCardUiState

// Placeholder card shown while no accounts are available
val emptyState = AccountCardUiState.FullCard(
    isSkeleton = true,
    isEnabledClick = false,
    iconResId = R.drawable.account_icon_big_wallet,
    accountNumberFormatted = "",
    badge = "",
    balanceFormatted = "",
    accountType = "",
    platform = "",
    server = "",
    isDemo = false,
    isWallet = false,
    onClickSelectAccount = {},
    onClickDeposit = {},
    onClickTransfer = {},
    onClickWithdraw = {},
    walletTextId = R.string.wallet,
    depositTextId = R.string.account_carousel_deposit,
    transferTextId = R.string.account_carousel_transfers,
    withdrawalTextId = R.string.account_carousel_withdrawal,
)
