/*
 * Provides the sheet's starting state, in skeleton mode with the first of three tab titles
 * selected, and a non-skeleton variant derived from it.
 */
package com.valvonix.account.presentation.account_selection_bs

import com.valvonix.account.R

val initAccountSelectionBsUiStateUiState = AccountSelectionBsUiState(
    isSkeleton = true,
    curPage = 0,
    listOf(
        R.string.account_tab_name_real_account,
        R.string.account_tab_name_demo_account,
        R.string.account_tab_name_wallet
    )
)

/**
 * Because copy changes only these two fields, this variant keeps the same three tab titles.
 */
val testAccountSelectionBsUiStateUiState = initAccountSelectionBsUiStateUiState.copy(
    isSkeleton = false,
    curPage = 0
)
