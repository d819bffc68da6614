/*
 * Logs a tap on a home-screen info card, then opens the article detail screen for that item.
 */
package com.valvonix.app.home

import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.AnalyticsPropertyClickPosition
import com.valvonix.feature.common.presentation.article.adapter.AnalyticsAdapter

internal class HomeViewInfoClick(private val homeView: HomeView) : Function1<AnalyticsAdapter.Model, Unit> {
    override fun invoke(item: AnalyticsAdapter.Model) = with(homeView) {
        vm.onFirebaseEvent(AnalyticsEvent.ON_CLICK, clickPosition = AnalyticsPropertyClickPosition.CLICK_HOME_INFO_CARD)
        // Id 0 sends the whole article model with its circle color; any other id sends only the id
        // and the steps count.
        if (item.model.id == 0L) {
            openNewsDetailByArticle(item.model, vm.stepsCount, item.circleColor)
        } else {
            openNewsDetailByArticle(item.model.id, vm.stepsCount)
        }
    }
}
