/*
 * Handles a tap on the Rally Indonesia home banner: it logs the click analytics event, then goes
 * straight to the rally promo details screen without any participation check.
 */
package com.valvonix.app.home

import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.AnalyticsPropertyClickPosition

class RallyIndonesiaBannerClick(private val homeView: HomeView) : () -> Unit {
    override operator fun invoke() {
        homeView.vm.onFirebaseEvent(
            eventName = AnalyticsEvent.ON_CLICK,
            clickPosition = AnalyticsPropertyClickPosition.CLICK_HOME_BANNER_RALLY_INDONESIA
        )
        homeView.navController.navigate(
            HomeViewDirections.actionHomeViewToPromoRallyDetailsView()
        )
    }
}
