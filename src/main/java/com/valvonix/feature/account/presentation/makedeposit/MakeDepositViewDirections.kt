/*
 * Exposes the account graph's two global navigation actions to the deposit screen, forwarding
 * every argument and default unchanged to AccountGraphDirections.
 */
package com.valvonix.feature.account.presentation.makedeposit

import androidx.navigation.NavDirections
import com.valvonix.feature.account.AccountGraphDirections

/**
 * The private constructor leaves the companion functions as the only entry point.
 */
class MakeDepositViewDirections private constructor() {
  companion object {
    fun actionGlobalToAccountsContainerView(
        selectedAccountId: String? = null,
        navigateTo: String? = null,
        isShowOperationHistory: Boolean = false,
        stepsCount: Int = 1,
        tag: String? = null,
        type: String? = null,
        campaignId: String? = null
    ): NavDirections = AccountGraphDirections.actionGlobalToAccountsContainerView(selectedAccountId,
    navigateTo, isShowOperationHistory, stepsCount, tag, type, campaignId)

    /**
     * Every parameter has a default, so a call with no arguments is valid.
     */
    fun actionGlobalToDialogStoriesMt4(
        login: String? = null,
        onlyLastSlide: Boolean = false,
        idAcc: String? = null
    ): NavDirections = AccountGraphDirections.actionGlobalToDialogStoriesMt4(login, onlyLastSlide,
    idAcc)
  }
}
