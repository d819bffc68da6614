/*
 * Lists the user actions the wallet card can send to its view model.
 */
package com.valvonix.account.presentation.account_selection_bs.pager.wallet

import com.valvonix.domain.base.presentation.UiAction

sealed class WalletAccountPagerUiAction : UiAction {
    data object OnClick : WalletAccountPagerUiAction()
}
