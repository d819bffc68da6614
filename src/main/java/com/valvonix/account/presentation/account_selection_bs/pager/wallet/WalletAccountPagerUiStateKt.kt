/*
 * Sets the JVM class name and defines a masked skeleton starting state plus a loaded sample state
 * with a balance.
 */
@file:JvmName("WalletAccountPagerUiStateKt")

package com.valvonix.account.presentation.account_selection_bs.pager.wallet

val initWalletAccountPagerUiState = WalletAccountPagerUiState(
    isSkeleton = true,
    balanceFormatted = "XXXXXXXX",
)

val testWalletAccountPagerUiState = WalletAccountPagerUiState(
    isSkeleton = false,
    balanceFormatted = "$101, 12",
)
