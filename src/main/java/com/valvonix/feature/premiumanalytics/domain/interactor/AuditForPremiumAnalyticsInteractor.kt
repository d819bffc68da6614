/*
 * Sends click events for the entry points into premium analytics. The home block, trading idea
 * card and digest card clicks all send the same event name with no screen, so the event alone does
 * not show which of them was used. The gold status click also sends the PA main view screen.
 */
package com.valvonix.feature.premiumanalytics.domain.interactor

import com.valvonix.domain.analytics.data.AnalyticsPropertyScreen
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor

class AuditForPremiumAnalyticsInteractor {

    private val analyticsInteractor = AnalyticsInteractor

    fun premiumAnalyticsHomeBlockOnClick() {
        analyticsInteractor.sendEventClicked(
            "Open Premium Analytics"
        )
    }

    fun tradingIdeaCardOnClick() {
        analyticsInteractor.sendEventClicked(
            "Open Premium Analytics"
        )
    }

    fun digestCardOnClick() {
        // Calls the object directly instead of through the field; both refer to the same object.
        AnalyticsInteractor.sendEventClicked(
            "Open Premium Analytics"
        )
    }

    fun onClickGoldDialogState() {
        analyticsInteractor.sendEventClicked(
            "gold_status",
            AnalyticsPropertyScreen.PA_MAIN_VIEW.screenNameUniversal
        )
    }
}
