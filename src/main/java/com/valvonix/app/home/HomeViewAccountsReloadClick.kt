/*
 * Handles the home screen's account reload card by logging the click, dismissing any open
 * snackbar, showing the skeleton state and reloading the data.
 */
package com.valvonix.app.home

import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.AnalyticsPropertyClickPosition
import com.valvonix.core.unclassifiedcommonmodels.ViewState

internal class HomeViewAccountsReloadClick(private val homeView: HomeView) : Function0<Unit> {
    override fun invoke() = with(homeView) {
        vm.onFirebaseEvent(AnalyticsEvent.ON_CLICK, clickPosition = AnalyticsPropertyClickPosition.CLICK_HOME_ACCOUNT_RELOAD_CARD)
        snackBar?.dismiss()
        // mIsFirst is set back to true before loading starts, so the reload is treated as a first
        // load.
        mIsFirst = true
        changeViewState(ViewState.SkeletonViewState)
        loadData()
    }
}
