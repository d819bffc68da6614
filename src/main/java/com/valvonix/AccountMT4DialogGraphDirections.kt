/*
 * Returns NavDirections for this graph's global actions, each taken directly from the
 * HomeGraphDirections function of the same name with the same arguments. These functions add no
 * checks and no state of their own. Any behaviour on null or default values is therefore decided
 * by HomeGraphDirections.
 */
package com.valvonix

import androidx.navigation.NavDirections

/**
 * Only the companion object is usable here, because the constructor is private.
 */
public class AccountMT4DialogGraphDirections private constructor() {
  public companion object {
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

    /**
     * The wallet id comes before the account id, so actionGlobalToMakeDeposit("w", "a") forwards
     * accountWalletId "w", accountId "a" and campaignId null; named arguments avoid swapping them.
     */
    public fun actionGlobalToMakeDeposit(
      accountWalletId: String? = null,
      accountId: String? = null,
      campaignId: String? = null
    ): NavDirections = HomeGraphDirections.actionGlobalToMakeDeposit(accountWalletId, accountId, campaignId)

    public fun actionGlobalToTransferView(accountId: String? = null, walletId: String? = null):
        NavDirections = HomeGraphDirections.actionGlobalToTransferView(accountId, walletId)

    public fun actionGlobalToWithdrawalView(accountId: String? = null, walletId: String? = null):
        NavDirections = HomeGraphDirections.actionGlobalToWithdrawalView(accountId, walletId)

    public fun actionGlobalToDialogCreateAccMt4Onboarding(): NavDirections =
        HomeGraphDirections.actionGlobalToDialogCreateAccMt4Onboarding()

    public fun actionGlobalToLoginView(): NavDirections = HomeGraphDirections.actionGlobalToLoginView()
  }
}
