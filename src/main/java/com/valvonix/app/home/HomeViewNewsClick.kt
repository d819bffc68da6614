/*
 * Logs a tap on a home-screen news card, then opens the detail screen for that article.
 */
package com.valvonix.app.home

import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.AnalyticsPropertyClickPosition
import com.valvonix.feature.common.ca.domain.model.Article

internal class HomeViewNewsClick(private val homeView: HomeView) : Function1<Article, Unit> {
    override fun invoke(article: Article) = with(homeView) {
        vm.onFirebaseEvent(AnalyticsEvent.ON_CLICK, clickPosition = AnalyticsPropertyClickPosition.CLICK_HOME_NEWS_CARD)
        // Id 0 passes the article object itself; any other id passes only its id, and both paths
        // add the steps count.
        if (article.id == 0L) {
            openNewsDetailByArticle(article, vm.stepsCount)
        } else {
            openNewsDetailByArticle(article.id, vm.stepsCount)
        }
    }
}
