/*
 * Exposes the global navigation actions reachable from the transfers screen, each delegating to
 * HomeDirections. The private constructor leaves only the companion functions usable.
 */
package com.valvonix.app.transfers

import androidx.navigation.NavDirections
import com.valvonix.HomeDirections

class TransfersViewDirections private constructor() {
    companion object {
        public fun actionGlobalToDemoView(): NavDirections =
                HomeDirections.actionGlobalToDemoView()

        public fun actionGlobalToDemoRegistrationView(): NavDirections =
                HomeDirections.actionGlobalToDemoRegistrationView()

        /**
         * Both ids default to 0 when not given.
         */
        public fun actionGlobalToHomeView(
            newsId: Long = 0,
            articleId: Long = 0
        ): NavDirections = HomeDirections.actionGlobalToHomeView(newsId, articleId)
    }
}
