/*
 * Lists the tap actions the account card sends to its view model's processAction.
 */
package com.valvonix.account.presentation.account_card.full

import com.valvonix.domain.base.presentation.UiAction

/**
 * Each action is a data object, a singleton with no payload, one for each tap target.
 */
sealed class AccountCardFullUiAction : UiAction {
    data object OnClickOpenAccount : AccountCardFullUiAction()
    data object OnClickSelectAccount : AccountCardFullUiAction()
    data object OnClickDeposit : AccountCardFullUiAction()
    data object OnClickTransfer : AccountCardFullUiAction()
    data object OnClickWithdraw : AccountCardFullUiAction()
}
