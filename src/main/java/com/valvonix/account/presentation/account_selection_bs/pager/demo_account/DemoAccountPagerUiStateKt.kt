/*
 * Starting state before real demo IDs arrive: skeleton mode with three fixed IDs.
 */
@file:JvmName("DemoAccountPagerUiStateKt")

package com.valvonix.account.presentation.account_selection_bs.pager.demo_account

internal val initDemoAccountPagerUiState = DemoAccountPagerUiState(
    isSkeleton = true,
    accountIds = listOf("XXXXXX1", "XXXXXX3", "XXXXXX3")
)
