/*
 * Defines the two user actions the account selection sheet's view model handles: tab clicks and
 * the open-account button.
 */
package com.valvonix.account.presentation.account_selection_bs

import com.valvonix.domain.base.presentation.UiAction

sealed class AccountSelectionBsUiAction : UiAction {
    data class OnClickTab(val index: Int) : AccountSelectionBsUiAction()
    data object OnClickOpenAccount : AccountSelectionBsUiAction()
}
