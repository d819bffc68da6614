/*
 * Gives the auth graph the same set of global actions as the home graph by delegating each one to
 * HomeGraphDirections. There is no state and no instance; each function only forwards its
 * parameters. The actions without parameters, such as the login and onboarding ones, just return
 * the home graph's action as it is.
 */
package com.valvonix

import androidx.navigation.NavDirections

class AuthGraphDirections private constructor() {
    companion object {
        fun actionGlobalToHomeView(
            newsId: Long = 0L,
            articleId: Long = 0L,
            navigateTo: String? = null,
            navigateParam: String? = null,
            navigateParam2: String? = null,
            navigateParam3: String? = null
        ): NavDirections =
            HomeGraphDirections.actionGlobalToHomeView(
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
            idAcc: String? = null
        ): NavDirections = HomeGraphDirections.actionGlobalToDialogStoriesMt4(login, onlyLastSlide, idAcc)

        /**
         * Arguments are passed by position, so the first String here must match the first
         * parameter of HomeGraphDirections.actionGlobalToMakeDeposit. That parameter is
         * accountWalletId, not accountId. Swapping the two names in only one of the functions
         * would send wallet and account ids to the wrong arguments without any compile error,
         * because both are String?.
         */
        fun actionGlobalToMakeDeposit(
            accountWalletId: String? = null,
            accountId: String? = null,
            campaignId: String? = null
        ): NavDirections = HomeGraphDirections.actionGlobalToMakeDeposit(accountWalletId, accountId, campaignId)

        fun actionGlobalToTransferView(accountId: String? = null, walletId: String? = null): NavDirections =
            HomeGraphDirections.actionGlobalToTransferView(accountId, walletId)

        fun actionGlobalToWithdrawalView(accountId: String? = null, walletId: String? = null): NavDirections =
            HomeGraphDirections.actionGlobalToWithdrawalView(accountId, walletId)

        fun actionGlobalToDialogCreateAccMt4Onboarding(): NavDirections =
            HomeGraphDirections.actionGlobalToDialogCreateAccMt4Onboarding()

        fun actionGlobalToLoginView(): NavDirections = HomeGraphDirections.actionGlobalToLoginView()
    }
}
