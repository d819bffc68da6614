/*
 * Builds navigation directions for the global actions to the demo, demo registration and home
 * screens; only the home action carries arguments.
 */
package com.valvonix

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class HomeDirections private constructor() {
    private data class ActionGlobalToHomeView(
        val newsId: Long = 0,
        val articleId: Long = 0
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_to_HomeView

        /**
         * A fresh Bundle is built on every read, so both ids are always present and are 0 when the
         * caller passes none.
         */
        override val arguments: Bundle get() = Bundle().apply {
            putLong("newsId", this@ActionGlobalToHomeView.newsId)
            putLong("articleId", this@ActionGlobalToHomeView.articleId)
        }
    }

    companion object {
        fun actionGlobalToDemoView(): NavDirections = ActionOnlyNavDirections(R.id.action_global_to_DemoView)

        fun actionGlobalToDemoRegistrationView(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_to_DemoRegistrationView)

        fun actionGlobalToHomeView(newsId: Long = 0, articleId: Long = 0): NavDirections =
            ActionGlobalToHomeView(newsId, articleId)
    }
}
