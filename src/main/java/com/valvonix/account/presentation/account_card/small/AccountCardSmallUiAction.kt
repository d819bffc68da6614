/*
 * Defines the two clicks the small account card passes to AccountCardSmallVM's processAction.
 */
package com.valvonix.account.presentation.account_card.small

import com.valvonix.domain.base.presentation.UiAction

sealed class AccountCardSmallUiAction : UiAction {
    data object OnClickSelectAccount : AccountCardSmallUiAction()
    data object OnClickOpenAccount : AccountCardSmallUiAction()
}
