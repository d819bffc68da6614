/*
 * Gives this screen navigation directions that each forward to the matching global action in
 * HomeGraphDirections. The private constructor leaves only the companion functions in use. Their
 * defaults (0L ids, null strings, a false flag) let callers pass just the arguments they need.
 */
package com.valvonix.app.onboarding

import androidx.navigation.NavDirections
import com.valvonix.HomeGraphDirections

class OnboardingViewDirections private constructor() {
    companion object {
        /**
         * Arguments are passed by position, so their order must match
         * HomeGraphDirections.actionGlobalToHomeView; the 0L defaults for newsId and articleId are
         * passed through unchanged.
         */
        fun actionGlobalToHomeView(
            newsId: Long = 0L,
            articleId: Long = 0L,
            navigateTo: String? = null,
            navigateParam: String? = null,
            navigateParam2: String? = null,
            navigateParam3: String? = null,
        ): NavDirections =
            HomeGraphDirections.actionGlobalToHomeView(
                newsId,
                articleId,navigateTo,navigateParam,navigateParam2,navigateParam3
            )

        /**
         * onlyLastSlide defaults to false, so by default the dialog is built with that flag off.
         */
        fun actionGlobalToDialogStoriesMt4(
            login: String? = null,
            onlyLastSlide: Boolean = false,
            idAcc: String? = null,
        ): NavDirections =
            HomeGraphDirections.actionGlobalToDialogStoriesMt4(login, onlyLastSlide, idAcc)

        fun actionGlobalToMakeDeposit(accountWalletId: String? = null, accountId: String? = null, campaignId: String?= null): NavDirections =
            HomeGraphDirections.actionGlobalToMakeDeposit(accountWalletId, accountId, campaignId)

        fun actionGlobalToTransferView(accountId: String? = null, walletId: String? = null): NavDirections =
            HomeGraphDirections.actionGlobalToTransferView(accountId, walletId)

        fun actionGlobalToWithdrawalView(accountId: String? = null, walletId: String? = null): NavDirections =
            HomeGraphDirections.actionGlobalToWithdrawalView(accountId, walletId)

        fun actionGlobalToDialogCreateAccMt4Onboarding(): NavDirections =
            HomeGraphDirections.actionGlobalToDialogCreateAccMt4Onboarding()

        fun actionGlobalToLoginView(): NavDirections =
            HomeGraphDirections.actionGlobalToLoginView()
    }
}
