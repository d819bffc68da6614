/*
 * Builds the navigation actions for the MT4 account-creation onboarding dialog by handing each
 * call to the HomeGraphDirections factory of the same name, with the same arguments in the same
 * order. Callers give the returned NavDirections to a navigation controller; nothing is stored
 * between calls.
 */
package com.valvonix.app.dialog_create_acc_mt4_onboarding

import androidx.navigation.NavDirections
import com.valvonix.HomeGraphDirections

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class DialogCreateAccMt4OnboardingDirections private constructor() {
  companion object {
    /**
     * Omitted arguments reach HomeGraphDirections as 0L for the ids and null for the strings, so a
     * bare call passes all six as those values.
     */
    fun actionGlobalToHomeView(
      newsId: Long = 0L,
      articleId: Long = 0L,
      navigateTo: String? = null,
      navigateParam: String? = null,
      navigateParam2: String? = null,
      navigateParam3: String? = null,
    ): NavDirections = HomeGraphDirections.actionGlobalToHomeView(
        newsId,
        articleId,
        navigateTo,
        navigateParam,
        navigateParam2,
        navigateParam3
    )

    fun actionGlobalToDialogStoriesMt4(
      login: String? = null,
      onlyLastSlide: Boolean = false,
      idAcc: String? = null,
    ): NavDirections = HomeGraphDirections.actionGlobalToDialogStoriesMt4(
        login, onlyLastSlide, idAcc
    )

    fun actionGlobalToMakeDeposit(
      accountWalletId: String? = null,
      accountId: String? = null,
      campaignId: String? = null,
    ): NavDirections = HomeGraphDirections.actionGlobalToMakeDeposit(
        accountWalletId,
        accountId,
        campaignId
    )

    fun actionGlobalToTransferView(
      accountId: String? = null,
      walletId: String? = null,
    ): NavDirections = HomeGraphDirections.actionGlobalToTransferView(accountId, walletId)

    fun actionGlobalToWithdrawalView(
      accountId: String? = null,
      walletId: String? = null,
    ): NavDirections = HomeGraphDirections.actionGlobalToWithdrawalView(accountId, walletId)

    /**
     * Takes no arguments and can be used to open this same onboarding dialog again.
     */
    fun actionGlobalToDialogCreateAccMt4Onboarding(): NavDirections =
        HomeGraphDirections.actionGlobalToDialogCreateAccMt4Onboarding()

    fun actionGlobalToLoginView(): NavDirections = HomeGraphDirections.actionGlobalToLoginView()
  }
}
