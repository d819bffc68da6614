/*
 * Exposes the home graph's global actions under the article details graph's name, so code in this
 * graph can build them here. Each companion function passes its arguments unchanged to the
 * matching HomeGraphDirections function and returns that result. The class holds no fields and
 * cannot be instantiated.
 */
package com.valvonix

import androidx.navigation.NavDirections

class ArticleDetailsGraphDirections private constructor() {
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

        /**
         * The defaults here, not those of the target, decide what an argument-free call sends. A
         * call to actionGlobalToDialogStoriesMt4() forwards login null, onlyLastSlide false and
         * idAcc null. The argument order must match the target's parameter order, since the
         * arguments are passed by position.
         */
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
