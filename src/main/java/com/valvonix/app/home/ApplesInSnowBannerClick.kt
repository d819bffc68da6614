/*
 * Handles a tap on the Apples in Snow home banner as a no-argument function: it logs the click,
 * then sends the user either to the APPLES_IN_SNOW promo web view or to the promo details screen,
 * depending on whether they already take part.
 */
package com.valvonix.app.home

import androidx.lifecycle.lifecycleScope
import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.AnalyticsPropertyClickPosition
import com.valvonix.feature.common.presentation.tabmore.promo.PromoWebViewType
import kotlinx.coroutines.flow.firstOrNull

class ApplesInSnowBannerClick(private val homeView: HomeView) : () -> Unit {
    override operator fun invoke() {
        homeView.vm.onFirebaseEvent(
            eventName = AnalyticsEvent.ON_CLICK,
            clickPosition = AnalyticsPropertyClickPosition.CLICK_HOME_PROMO_APPLES_IN_SNOW
        )
        homeView.lifecycleScope.launchWhenResumed {
            // Only the flow's first value counts. An empty flow yields null, which is treated like
            // false and leads to the details screen.
            if (homeView.vm.isParticipantNewComponentsCompetition().firstOrNull() == true) {
                homeView.navController.navigate(
                    HomeViewDirections.actionHomeViewToPromoWebView(
                        PromoWebViewType.APPLES_IN_SNOW
                    )
                )
            } else {
                homeView.navController.navigate(
                    HomeViewDirections.actionHomeViewToPromoDetailsApplesInSnow()
                )
            }
        }
    }
}
