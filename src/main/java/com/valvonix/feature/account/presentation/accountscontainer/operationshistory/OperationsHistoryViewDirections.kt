/*
 * Gives this screen the navigation graph's global actions by passing each call, with its arguments
 * unchanged, to AccountGraphDirections.
 */
package com.valvonix.feature.account.presentation.accountscontainer.operationshistory

import androidx.annotation.Keep
import androidx.navigation.NavDirections
import com.valvonix.feature.account.AccountGraphDirections

@Keep
class OperationsHistoryViewDirections private constructor() {
    companion object {
        /**
         * With all defaults it targets the accounts container with no selected account id,
         * isShowOperationHistory false and stepsCount 1; the private constructor leaves these
         * companion functions as the only entry points.
         */
        fun actionGlobalToAccountsContainerView(
            selectedAccountId: String? = null,
            navigateTo: String? = null,
            isShowOperationHistory: Boolean = false,
            stepsCount: Int = 1,
            tag: String? = null,
            type: String? = null,
            campaignId: String? = null,
        ): NavDirections = AccountGraphDirections.actionGlobalToAccountsContainerView(selectedAccountId,
            navigateTo, isShowOperationHistory, stepsCount,
            tag,
            type,
            campaignId)

        /**
         * Arguments are passed on in AccountGraphDirections' parameter order, and onlyLastSlide
         * defaults to false.
         */
        fun actionGlobalToDialogStoriesMt4(
            login: String? = null,
            onlyLastSlide: Boolean = false,
            idAcc: String? = null,
        ): NavDirections = AccountGraphDirections.actionGlobalToDialogStoriesMt4(login, onlyLastSlide, idAcc)
    }
}
