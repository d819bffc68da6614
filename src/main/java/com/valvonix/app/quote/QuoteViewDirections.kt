/*
 * Navigation actions reachable from the quote screen. Each one delegates to the HomeDirections
 * global action of the same name.
 */
package com.valvonix.app.quote

import androidx.navigation.NavDirections
import com.valvonix.HomeDirections

class QuoteViewDirections private constructor() {
    companion object {
        fun actionGlobalToDemoView(): NavDirections =
            HomeDirections.actionGlobalToDemoView()

        fun actionGlobalToDemoRegistrationView(): NavDirections =
            HomeDirections.actionGlobalToDemoRegistrationView()

        /**
         * Both ids default to 0L when no particular news item or article is given.
         */
        fun actionGlobalToHomeView(
            newsId: Long = 0L,
            articleId: Long = 0L
        ): NavDirections = HomeDirections.actionGlobalToHomeView(newsId, articleId)
    }
}
