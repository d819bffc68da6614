/*
 * Supplies NavDirections for the global actions of this graph by calling the HomeGraphDirections
 * function with the same name and parameters and returning its result. Default values are filled
 * in here, and the arguments then travel on unchanged. Calls share no state and need no particular
 * order.
 */
package com.valvonix

import androidx.navigation.NavDirections

/**
 * The private constructor rules out instances, leaving the companion object as the only entry
 * point.
 */
public class AccountWithdrawalGraphDirections private constructor() {
  public companion object {
    /**
     * The ids default to 0L and the strings to null; for example,
     * actionGlobalToHomeView(navigateTo = "x") forwards (0L, 0L, "x", null, null, null).
     */
    public fun actionGlobalToHomeView(
      newsId: Long = 0L,
      articleId: Long = 0L,
      navigateTo: String? = null,
      navigateParam: String? = null,
      navigateParam2: String? = null,
      navigateParam3: String? = null
    ): NavDirections = HomeGraphDirections.actionGlobalToHomeView(
        newsId, articleId, navigateTo, navigateParam, navigateParam2, navigateParam3)

    public fun actionGlobalToDialogStoriesMt4(
      login: String? = null,
      onlyLastSlide: Boolean = false,
      idAcc: String? = null
    ): NavDirections = HomeGraphDirections.actionGlobalToDialogStoriesMt4(login, onlyLastSlide, idAcc)

    public fun actionGlobalToMakeDeposit(
      accountWalletId: String? = null,
      accountId: String? = null,
      campaignId: String? = null
    ): NavDirections = HomeGraphDirections.actionGlobalToMakeDeposit(accountWalletId, accountId, campaignId)

    public fun actionGlobalToTransferView(accountId: String? = null, walletId: String? = null):
        NavDirections = HomeGraphDirections.actionGlobalToTransferView(accountId, walletId)

    /**
     * accountId is the first parameter and walletId the second; with no arguments, both are
     * forwarded as null.
     */
    public fun actionGlobalToWithdrawalView(accountId: String? = null, walletId: String? = null):
        NavDirections = HomeGraphDirections.actionGlobalToWithdrawalView(accountId, walletId)

    public fun actionGlobalToDialogCreateAccMt4Onboarding(): NavDirections =
        HomeGraphDirections.actionGlobalToDialogCreateAccMt4Onboarding()

    public fun actionGlobalToLoginView(): NavDirections = HomeGraphDirections.actionGlobalToLoginView()
  }
}
