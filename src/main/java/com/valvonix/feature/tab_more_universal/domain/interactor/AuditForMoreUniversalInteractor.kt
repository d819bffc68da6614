/*
 * Turns taps on More-tab items and the update-app action into click events sent through the shared
 * AnalyticsInteractor object.
 */
package com.valvonix.feature.tab_more_universal.domain.interactor

import com.valvonix.domain.analytics.interactor.AnalyticsInteractor

class AuditForMoreUniversalInteractor {

    private val analyticsInteractor = AnalyticsInteractor

    fun moreOnClickUniversalItem(itemId: String) {
        analyticsInteractor.sendEventClicked(itemId)
    }

    fun updateAppOnClickUpdateApp() {
        analyticsInteractor.sendEventClicked("update_app")
    }
}
