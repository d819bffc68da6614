/*
 * Defines the actions the demo-account page reports; here only the open-account click.
 */
package com.valvonix.account.presentation.account_selection_bs.pager.demo_account

import com.valvonix.domain.base.presentation.UiAction

sealed class DemoAccountPagerUiAction: UiAction {
    data object OnClickOpenAccount: DemoAccountPagerUiAction()
}
