/*
 * Exposes the account graph's two global navigation actions from this screen. Each method forwards
 * its arguments unchanged to AccountGraphDirections. The class cannot be instantiated and is used
 * only through its companion.
 */
package com.valvonix.feature.account.presentation.privacypolicy

import androidx.navigation.NavDirections
import com.valvonix.feature.account.AccountGraphDirections

class PrivacyPolicyViewDirections private constructor() {
  companion object {
    /**
     * Builds the accounts-container action. Unspecified arguments default to null, false for
     * isShowOperationHistory, and 1 for stepsCount.
     */
    public fun actionGlobalToAccountsContainerView(
      selectedAccountId: String? = null,
      navigateTo: String? = null,
      isShowOperationHistory: Boolean = false,
      stepsCount: Int = 1,
      tag: String? = null,
      type: String? = null,
      campaignId: String? = null,
    ): NavDirections = AccountGraphDirections.actionGlobalToAccountsContainerView(selectedAccountId,
        navigateTo, isShowOperationHistory, stepsCount, tag, type, campaignId)

    /**
     * Builds the stories dialog action, with login and idAcc defaulting to null and onlyLastSlide
     * to false.
     */
    public fun actionGlobalToDialogStoriesMt4(
      login: String? = null,
      onlyLastSlide: Boolean = false,
      idAcc: String? = null,
    ): NavDirections = AccountGraphDirections.actionGlobalToDialogStoriesMt4(login,
        onlyLastSlide, idAcc)
  }
}
