/*
 * Turns home-screen user actions into analytics events sent through the analytics interactor. Most
 * public methods report a named click. In each article block, tapping one article reuses that
 * block's open-all call, so a single article and the whole list log the same name. Swipes on
 * article carousels share one private helper that adds the block type and the current screen.
 * Pull-to-refresh sends its own event with the screen it came from.
 */
package com.valvonix.feature.home.domain.interactor

import androidx.collection.arrayMapOf
import com.valvonix.domain.analytics.data.AnalyticsEvent
import com.valvonix.domain.analytics.data.AnalyticsFields
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor

class AuditHomeInteractor {

    private val analyticsInteractor = AnalyticsInteractor

    private fun articleOnSwipe(pageOffset: Float, type: String) {
        // An offset whose string form is 0.0 sends nothing. Otherwise a positive offset reports
        // right and a negative one reports left, so 0.4 yields right and -0.4 yields left.
        if (pageOffset.toString() == "0.0") return
        val direction = if (pageOffset > 0) "right" else "left"
        analyticsInteractor.sendEvent(
            event = AnalyticsEvent.SWIPE,
            params = arrayMapOf(
                AnalyticsFields.NAME.value to "Article",
                AnalyticsFields.FROM.value to analyticsInteractor.getCurrentScreen(),
                AnalyticsFields.DIRECTION.value to direction,
                AnalyticsFields.TYPE.value to type
            )
        )
    }

    /**
     * Sends only the source screen, with no name, direction or type.
     */
    fun homeOnPullToRefresh() {
        analyticsInteractor.sendEvent(
            event = AnalyticsEvent.PULL_TO_REFRESH,
            params = arrayMapOf(
                AnalyticsFields.FROM.value to analyticsInteractor.getCurrentScreen()
            )
        )
    }

    fun homeOnClickNotification() {
        analyticsInteractor.sendEventClicked("notification")
    }

    fun homeOnClickAllAccounts() {
        analyticsInteractor.sendEventClicked("all_accounts")
    }

    fun homeOnClickAiAnalytic() {
        analyticsInteractor.sendEventClicked("open_ai_analytics")
    }

    fun homeOnClickProfile() {
        analyticsInteractor.sendEventClicked("my_profile_icon")
    }

    fun newsArticleBlockOnClickAllArticle() {
        analyticsInteractor.sendEventClicked("open_news")
    }

    fun newsArticleBlockOnClickArticle() {
        newsArticleBlockOnClickAllArticle()
    }

    fun newsArticleBlockOnSwipe(pageOffset: Float) {
        articleOnSwipe(pageOffset, "News")
    }

    fun analyticsArticleBlockOnClickAllArticle() {
        analyticsInteractor.sendEventClicked("open_analytics")
    }

    fun analyticsArticleBlockOnClickArticle() {
        analyticsArticleBlockOnClickAllArticle()
    }

    fun infoArticleBlockOnClickAllArticle() {
        analyticsInteractor.sendEventClicked("open_information")
    }

    fun infoArticleBlockOnClickArticle() {
        infoArticleBlockOnClickAllArticle()
    }

}
