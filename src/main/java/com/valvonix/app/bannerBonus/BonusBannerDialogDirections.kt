/*
 * Builds NavDirections objects that pair a navigation action id with its argument Bundle, for
 * leaving the bonus banner dialog. Two private data classes hold the arguments for the dialog's
 * own actions to the accounts container and profile views, and their arguments getter builds a
 * fresh Bundle on each read. Callers get these only through the companion factories, because both
 * the outer constructor and the data classes are private. The global-action factories pass their
 * parameters unchanged to HomeGraphDirections.
 */
package com.valvonix.app.bannerBonus

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvonix.HomeGraphDirections
import com.valvonix.R

class BonusBannerDialogDirections private constructor() {
    /**
     * Being a data class, two directions with the same account id and step count compare equal;
     * stepsCount defaults to 1 when the caller omits it.
     */
    private data class BonusBannerDialogToAccountsContainerView(
        val selectedAccountId: String? = null,
        val stepsCount: Int = 1
    ) : NavDirections {
        override val actionId: Int = R.id.bonusBannerDialog_to_accountsContainerView

        override val arguments: Bundle
            get() {
                val result = Bundle()
                        // A null selectedAccountId is still stored under its key, so the key is
                        // present in the Bundle even when no account is chosen.
                        result.putString("selectedAccountId", this.selectedAccountId)
                        result.putInt("stepsCount", this.stepsCount)
                return result
            }
    }

    private data class BonusBannerDialogToProfileView(
        val navigateTo: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.bonusBannerDialog_to_profileView

        override val arguments: Bundle
            get() {
                val result = Bundle()
                        result.putString("navigateTo", this.navigateTo)
                return result
            }
    }

    companion object {
        /**
         * Returning the NavDirections interface keeps the private class hidden from callers while
         * they can still navigate with it.
         */
        fun bonusBannerDialogToAccountsContainerView(selectedAccountId: String? = null,
                stepsCount: Int = 1): NavDirections = BonusBannerDialogToAccountsContainerView(selectedAccountId, stepsCount)

        fun bonusBannerDialogToProfileView(navigateTo: String? = null): NavDirections =
                BonusBannerDialogToProfileView(navigateTo)

        /**
         * Zero ids and null strings are passed through exactly as given, because this layer
         * applies no checks or defaults of its own.
         */
        fun actionGlobalToHomeView(
            newsId: Long = 0,
            articleId: Long = 0,
            navigateTo: String? = null,
            navigateParam: String? = null,
            navigateParam2: String? = null,
            navigateParam3: String? = null
        ): NavDirections = HomeGraphDirections.actionGlobalToHomeView(
            newsId, articleId, navigateTo, navigateParam, navigateParam2, navigateParam3)

        fun actionGlobalToDialogStoriesMt4(
            login: String? = null,
            onlyLastSlide: Boolean = false,
            idAcc: String? = null
        ): NavDirections = HomeGraphDirections.actionGlobalToDialogStoriesMt4(
            login, onlyLastSlide, idAcc)

        fun actionGlobalToMakeDeposit(
            accountWalletId: String? = null,
            accountId: String? = null,
            campaignId: String? = null
        ): NavDirections = HomeGraphDirections.actionGlobalToMakeDeposit(
            accountWalletId, accountId, campaignId)

        fun actionGlobalToTransferView(accountId: String? = null, walletId: String? = null):
                NavDirections = HomeGraphDirections.actionGlobalToTransferView(accountId, walletId)

        fun actionGlobalToWithdrawalView(accountId: String? = null, walletId: String? = null):
                NavDirections = HomeGraphDirections.actionGlobalToWithdrawalView(accountId, walletId)

        fun actionGlobalToDialogCreateAccMt4Onboarding(): NavDirections =
                HomeGraphDirections.actionGlobalToDialogCreateAccMt4Onboarding()

        fun actionGlobalToLoginView(): NavDirections = HomeGraphDirections.actionGlobalToLoginView()
    }
}
