/*
 * Returns NavDirections for seven global actions, and each call goes straight to the function of
 * the same name on HomeGraphDirections with its arguments unchanged. The results therefore match
 * what the home graph would build for the same inputs. There is no shared state and no call order
 * to respect.
 */
package com.valvonix

import androidx.navigation.NavDirections

/**
 * No instances can be made because the constructor is private, so only the companion functions are
 * used.
 */
class QuotesListGraphDirections private constructor() {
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

    public fun actionGlobalToDialogStoriesMt4(
      login: String? = null,
      onlyLastSlide: Boolean = false,
      idAcc: String? = null,
    ): NavDirections = HomeGraphDirections.actionGlobalToDialogStoriesMt4(login, onlyLastSlide,
        idAcc)

    /**
     * A call with no arguments forwards null for accountWalletId, accountId and campaignId.
     */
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

    /**
     * Forwards with no arguments.
     */
    public fun actionGlobalToDialogCreateAccMt4Onboarding(): NavDirections =
        HomeGraphDirections.actionGlobalToDialogCreateAccMt4Onboarding()

    /**
     * Also takes no arguments, so it returns exactly what HomeGraphDirections returns.
     */
    public fun actionGlobalToLoginView(): NavDirections = HomeGraphDirections.actionGlobalToLoginView()
  }
}
