/*
 * Builds the NavDirections for each navigation action that leaves the analytics detail screen.
 * Actions without arguments only carry an action id. The accounts action packs its two values into
 * a Bundle. The global actions are passed straight on to HomeDirections.
 */
package com.valvonix.app.analyticsdetail

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvonix.R

/**
 * The constructor is private, so the class only offers its companion factory methods.
 */
class AnalyticsDetailViewDirections private constructor() {
    private data class ActionAnalyticsDetailViewToAccountsContainerView(
            val selectedAccountId: String?,
            val stepsCount: Int
    ) : NavDirections {
        /**
         * A new Bundle is built on each read. A null selectedAccountId is still stored under its
         * key.
         */
        override val arguments: Bundle get() {
            val __result = Bundle()
            __result.putString("selectedAccountId", this.selectedAccountId)
            __result.putInt("stepsCount", this.stepsCount)
            return __result
        }

        override val actionId: Int = R.id.action_analyticsDetailView_to_accountsContainerView
    }

    companion object {
        fun actionAnalyticsDetailViewToDemoRegistrationView(): NavDirections =
                ActionOnlyNavDirections(R.id.action_analyticsDetailView_to_demoRegistrationView)

        fun actionAnalyticsDetailViewToAccountsContainerView(selectedAccountId: String?, stepsCount:
                Int): NavDirections = ActionAnalyticsDetailViewToAccountsContainerView(selectedAccountId, stepsCount)

        fun actionGlobalToDemoView(): NavDirections = com.valvonix.HomeDirections.actionGlobalToDemoView()

        fun actionGlobalToDemoRegistrationView(): NavDirections =
                com.valvonix.HomeDirections.actionGlobalToDemoRegistrationView()

        fun actionGlobalToHomeView(newsId: Long = 0, articleId: Long = 0): NavDirections = com.valvonix.HomeDirections.actionGlobalToHomeView(newsId,
                articleId)
    }
}
