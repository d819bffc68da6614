/*
 * Records a click on a tab of the accounts list as an analytics event, tagged with the
 * accounts-list screen name and the tab name.
 */
package com.valvonix.feature.account.domain.interactor

import com.valvonix.domain.analytics.data.AnalyticsFields
import com.valvonix.domain.analytics.data.AnalyticsPropertyScreen
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor

class AuditForAccountInteractor {
    private val analyticsInteractor = AnalyticsInteractor

    /**
     * A null tabName is passed through unchanged as the value of the TAB_NAME pair.
     */
    fun accountListOnClickTab(tabName: String?) {
        analyticsInteractor.sendEventClicked(
            "tab_all_accounts",
            AnalyticsPropertyScreen.ACCOUNTS_LIST_VIEW.screenNameUniversal,
            listOf(
                AnalyticsFields.TAB_NAME.value to tabName
            )
        )
    }

}
