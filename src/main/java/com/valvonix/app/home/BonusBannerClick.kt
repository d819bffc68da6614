/*
 * Handles a tap on the bonus home banner: it logs the click event, then opens the bonus banner
 * dialog and passes it the user's verification status.
 */
package com.valvonix.app.home

import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.AnalyticsPropertyClickPosition

class BonusBannerClick(private val homeView: HomeView) : () -> Unit {
    override operator fun invoke() {
        homeView.vm.onFirebaseEvent(
            eventName = AnalyticsEvent.ON_CLICK,
            clickPosition = AnalyticsPropertyClickPosition.CLICK_HOME_BANNER_BONUS
        )
        homeView.navController.navigate(
            HomeViewDirections.actionHomeViewToBonusBannerDialog(
                homeView.vm.isUserVerify()
            )
        )
    }
}
