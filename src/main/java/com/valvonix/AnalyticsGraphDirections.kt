/*
 * Builds navigation actions for the analytics graph by forwarding each call, argument for
 * argument, to the same-named global action on HomeGraphDirections. The class keeps no state and
 * its private constructor blocks instances, so callers use only the companion functions. Each
 * returns a NavDirections value that NavController.navigate accepts.
 */
package com.valvonix

import androidx.navigation.NavDirections

class AnalyticsGraphDirections private constructor() {
    companion object {
        /**
         * Every argument is passed on explicitly, so the defaults written here take effect.
         * Omitting all arguments forwards 0L, 0L and four nulls. Changing the defaults in
         * HomeGraphDirections does not change calls made through this wrapper; keep both lists in
         * step if they should match.
         */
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
