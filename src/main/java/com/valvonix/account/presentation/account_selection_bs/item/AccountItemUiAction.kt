/*
 * Defines the single click action that an account list item can emit.
 */
package com.valvonix.account.presentation.account_selection_bs.item

import com.valvonix.domain.base.presentation.UiAction

sealed class AccountItemUiAction : UiAction {
    data object OnClick : AccountItemUiAction()
}
