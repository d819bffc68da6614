/*
 * Handles a tap on the 15 years home banner: it logs the click, then sends a participant to the
 * YEARS15 promo web view and anyone else to the 15 years details screen.
 */
package com.valvonix.app.home

import androidx.lifecycle.lifecycleScope
import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.AnalyticsPropertyClickPosition
import com.valvonix.feature.common.presentation.tabmore.promo.PromoWebViewType
import kotlinx.coroutines.flow.firstOrNull

class Years15BannerClick(private val homeView: HomeView) : () -> Unit {
    override operator fun invoke() {
        homeView.vm.onFirebaseEvent(
            eventName = AnalyticsEvent.ON_CLICK,
            clickPosition = AnalyticsPropertyClickPosition.CLICK_HOME_BANNER_15_YEARS
        )
        // The block runs, and navigates, only while the home view's lifecycle is at least resumed.
        homeView.lifecycleScope.launchWhenResumed {
            // A null first value from an empty flow counts as not a participant.
            if (homeView.vm.isParticipant15Years().firstOrNull() == true) {
                homeView.navController.navigate(
                    HomeViewDirections.actionHomeViewToPromoWebView(
                        PromoWebViewType.YEARS15
                    )
                )
            } else {
                homeView.navController.navigate(
                    HomeViewDirections.actionHomeViewToPromo15YearsDetailsView()
                )
            }
        }
    }
}
