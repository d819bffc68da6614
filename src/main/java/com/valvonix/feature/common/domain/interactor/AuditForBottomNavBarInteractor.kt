/*
 * Turns each bottom navigation tab click into one analytics click event with a fixed tab label,
 * holding no state of its own.
 */
package com.valvonix.feature.common.domain.interactor

import com.valvonix.domain.analytics.interactor.AnalyticsInteractor

class AuditForBottomNavBarInteractor {
    fun bottomNavBarOnClickChat() {
        AnalyticsInteractor.sendEventClicked("Tab Chat")
    }

    fun bottomNavBarOnClickDemo() {
        AnalyticsInteractor.sendEventClicked("Tab Demo")
    }

    fun bottomNavBarOnClickHome() {
        // The home tab is reported as "Tab Main", not "Tab Home".
        AnalyticsInteractor.sendEventClicked("Tab Main")
    }

    fun bottomNavBarOnClickMore() {
        AnalyticsInteractor.sendEventClicked("Tab More")
    }

    fun bottomNavBarOnClickQuotes() {
        AnalyticsInteractor.sendEventClicked("Tab Quotes")
    }

    fun bottomNavBarOnClickTrading() {
        // The trading tab is reported as "Tab Trade".
        AnalyticsInteractor.sendEventClicked("Tab Trade")
    }
}
