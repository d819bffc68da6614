/*
 * Exposes the account graph's global navigation actions from the agreement screen and forwards
 * each argument unchanged. The private constructor leaves the companion functions as the only way
 * in.
 */
package com.valvonix.feature.account.presentation.agreement

import androidx.navigation.NavDirections
import com.valvonix.feature.account.AccountGraphDirections

class AgreementViewDirections private constructor() {
  companion object {
    /**
     * These defaults match the ones passed through: no preselected account, operation history
     * hidden and stepsCount of 1.
     */
    fun actionGlobalToAccountsContainerView(
      selectedAccountId: String? = null,
      navigateTo: String? = null,
      isShowOperationHistory: Boolean = false,
      stepsCount: Int = 1,
      tag: String? = null,
      type: String? = null,
      campaignId: String? = null,
    ): NavDirections = AccountGraphDirections.actionGlobalToAccountsContainerView(selectedAccountId,
        navigateTo, isShowOperationHistory, stepsCount, tag, type, campaignId)


    fun actionGlobalToDialogStoriesMt4(
      login: String? = null,
      onlyLastSlide: Boolean = false,
      idAcc: String? = null,
    ): NavDirections = AccountGraphDirections.actionGlobalToDialogStoriesMt4(login, onlyLastSlide,
        idAcc)

  }
}
