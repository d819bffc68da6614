/*
 * Gives this screen access to global navigation actions by forwarding each call unchanged to
 * HomeDirections.
 */
package com.valvonix.app.accountscontainer.operationshistory

import androidx.navigation.NavDirections
import com.valvonix.HomeDirections

class OperationsHistoryViewDirections private constructor() {
    companion object {
        fun actionGlobalToDemoView(): NavDirections = HomeDirections.actionGlobalToDemoView()

        fun actionGlobalToDemoRegistrationView(): NavDirections =
            HomeDirections.actionGlobalToDemoRegistrationView()

        /**
         * Both ids default to 0 and are passed through as given.
         */
        fun actionGlobalToHomeView(newsId: Long = 0, articleId: Long = 0): NavDirections =
            HomeDirections.actionGlobalToHomeView(newsId, articleId)
    }
}
