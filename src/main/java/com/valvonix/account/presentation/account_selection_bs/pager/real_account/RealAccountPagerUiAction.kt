/*
 * Holds the one action this pager emits: opening an account.
 */
package com.valvonix.account.presentation.account_selection_bs.pager.real_account

import com.valvonix.domain.base.presentation.UiAction

sealed class RealAccountPagerUiAction : UiAction{
    data object OnClickOpenAccount : RealAccountPagerUiAction()
}
