/*
 * Holds the sheet's state: skeleton flag, selected tab index and tab title string resources.
 */
package com.valvonix.account.presentation.account_selection_bs

data class AccountSelectionBsUiState(
    val isSkeleton: Boolean,
    val curPage: Int,
    val tabTitleResId: List<Int>
)
