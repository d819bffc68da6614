/*
 * Returns NavDirections for seven global actions by forwarding each call to the function of the
 * same name on HomeGraphDirections, with its arguments unchanged. This graph can therefore reuse
 * the home graph's targets without defining its own. No state is kept, so no call depends on
 * another.
 */
package com.valvonix

import androidx.navigation.NavDirections

/**
 * Only the companion functions are usable, because the constructor is private.
 */
class PromoDetailsApplesInSnowGraphDirections private constructor() {
  companion object {
    public fun actionGlobalToHomeView(
      newsId: Long = 0,
      articleId: Long = 0,
      navigateTo: String? = null,
      navigateParam: String? = null,
      navigateParam2: String? = null,
      navigateParam3: String? = null,
    ): NavDirections = HomeGraphDirections.actionGlobalToHomeView(newsId, articleId, navigateTo,
        navigateParam, navigateParam2, navigateParam3)

    /**
     * onlyLastSlide falls back to false, and login and idAcc fall back to null, before they are
     * forwarded.
     */
    public fun actionGlobalToDialogStoriesMt4(
      login: String? = null,
      onlyLastSlide: Boolean = false,
      idAcc: String? = null,
    ): NavDirections = HomeGraphDirections.actionGlobalToDialogStoriesMt4(login, onlyLastSlide,
        idAcc)

    public fun actionGlobalToMakeDeposit(
      accountWalletId: String? = null,
      accountId: String? = null,
      campaignId: String? = null,
    ): NavDirections = HomeGraphDirections.actionGlobalToMakeDeposit(accountWalletId, accountId,
        campaignId)

    public fun actionGlobalToTransferView(
      accountId: String? = null,
      walletId: String? = null,
    ): NavDirections = HomeGraphDirections.actionGlobalToTransferView(accountId, walletId)

    public fun actionGlobalToWithdrawalView(
      accountId: String? = null,
      walletId: String? = null,
    ): NavDirections = HomeGraphDirections.actionGlobalToWithdrawalView(accountId, walletId)

    public fun actionGlobalToDialogCreateAccMt4Onboarding(): NavDirections =
        HomeGraphDirections.actionGlobalToDialogCreateAccMt4Onboarding()

    /**
     * Takes no arguments, so the result depends only on what
     * HomeGraphDirections.actionGlobalToLoginView returns.
     */
    public fun actionGlobalToLoginView(): NavDirections = HomeGraphDirections.actionGlobalToLoginView()
  }
}
