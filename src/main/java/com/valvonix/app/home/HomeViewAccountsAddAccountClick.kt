/*
 * Handles a tap on the home screen's add-account card by logging an analytics click and then
 * navigating to the new trading account screen.
 */
package com.valvonix.app.home

import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.AnalyticsPropertyClickPosition

internal class HomeViewAccountsAddAccountClick(private val homeView: HomeView) : Function0<Unit> {
    override fun invoke() = with(homeView) {
        vm.onFirebaseEvent(AnalyticsEvent.ON_CLICK, clickPosition = AnalyticsPropertyClickPosition.CLICK_HOME_ADD_ACCOUNT_CARD)
        // The steps count is read from the view model at click time, so the destination gets its
        // current value.
        navController.navigate(
            HomeViewDirections.actionHomeViewToNewTradingAccountView(
                stepsCount = vm.stepsCount
            )
        )
    }
}
