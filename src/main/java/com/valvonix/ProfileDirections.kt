/*
 * Routes the profile screen's global navigation to HomeGraphDirections, with each factory passing
 * its parameters through unchanged and returning the result. No state is kept. The default values
 * live on these declarations and fill any argument a caller leaves out before the call is
 * forwarded.
 */
package com.valvonix

import androidx.navigation.NavDirections

public class ProfileDirections private constructor() {
  public companion object {
    /**
     * Omitted ids arrive as 0L and omitted strings as null, because this signature supplies them
     * before forwarding.
     */
    public fun actionGlobalToHomeView(
      newsId: Long = 0L,
      articleId: Long = 0L,
      navigateTo: String? = null,
      navigateParam: String? = null,
      navigateParam2: String? = null,
      navigateParam3: String? = null
    ): NavDirections = HomeGraphDirections.actionGlobalToHomeView(newsId, articleId, navigateTo,
        navigateParam, navigateParam2, navigateParam3)

    /**
     * Calling with no arguments forwards null, false and null in that order.
     */
    public fun actionGlobalToDialogStoriesMt4(
      login: String? = null,
      onlyLastSlide: Boolean = false,
      idAcc: String? = null
    ): NavDirections = HomeGraphDirections.actionGlobalToDialogStoriesMt4(login, onlyLastSlide, idAcc)

    public fun actionGlobalToMakeDeposit(
      accountWalletId: String? = null,
      accountId: String? = null,
      campaignId: String? = null
    ): NavDirections = HomeGraphDirections.actionGlobalToMakeDeposit(accountWalletId, accountId,
        campaignId)

    public fun actionGlobalToTransferView(accountId: String? = null, walletId: String? = null):
        NavDirections = HomeGraphDirections.actionGlobalToTransferView(accountId, walletId)

    public fun actionGlobalToWithdrawalView(accountId: String? = null, walletId: String? = null):
        NavDirections = HomeGraphDirections.actionGlobalToWithdrawalView(accountId, walletId)

    /**
     * The argument-free actions pass nothing on, so they return whatever HomeGraphDirections
     * builds for them.
     */
    public fun actionGlobalToDialogCreateAccMt4Onboarding(): NavDirections =
        HomeGraphDirections.actionGlobalToDialogCreateAccMt4Onboarding()

    public fun actionGlobalToLoginView(): NavDirections = HomeGraphDirections.actionGlobalToLoginView()
  }
}
