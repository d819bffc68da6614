/*
 * Reports bottom navigation tab clicks to analytics: each method sends one fixed clicked-event
 * label through AnalyticsInteractor, with no state shared between calls.
 */
package com.valvonix.feature.common.domain.interactor

import com.valvonix.domain.analytics.interactor.AnalyticsInteractor

class AuditForBottomNavBar {

    /**
     * The home tab reports under the "Tab Main" label.
     */
    fun bottomNavBarOnClickHome() {
        AnalyticsInteractor.sendEventClicked("Tab Main")
    }

    fun bottomNavBarOnClickDemo() {
        AnalyticsInteractor.sendEventClicked("Tab Demo")
    }

    fun bottomNavBarOnClickTrading() {
        AnalyticsInteractor.sendEventClicked("Tab Trade")
    }

    fun bottomNavBarOnClickChat() {
        AnalyticsInteractor.sendEventClicked("Tab Chat")
    }

    fun bottomNavBarOnClickQuotes() {
        AnalyticsInteractor.sendEventClicked("Tab Quotes")
    }

    fun bottomNavBarOnClickMore() {
        AnalyticsInteractor.sendEventClicked("Tab More")
    }

}
