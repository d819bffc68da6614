/*
 * Builds navigation actions that leave the news screen. A private data class packs a detail-screen
 * action's id, article and step count into a Bundle, and the companion object is the only way to
 * create one. The three global actions are handed straight to HomeDirections.
 */
package com.valvonix.app.news

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valvonix.HomeDirections
import com.valvonix.R
import com.valvonix.data.model.Article
import java.io.Serializable

class NewsViewDirections private constructor() {
    private data class ActionNewsViewToNewsDetailView(
        val id: Long = 0,
        val article: Article? = null,
        val stepCount: Int = 0
    ) : NavDirections {
        /**
         * This is the action the NavController looks up in the navigation graph when these
         * directions are navigated.
         */
        override val actionId: Int = R.id.action_newsView_to_newsDetailView

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putLong("id", this.id)
            // Article's type is checked at run time. If it is neither Parcelable nor Serializable,
            // the article is left out of the bundle and only id and stepCount are sent.
            if (Parcelable::class.java.isAssignableFrom(Article::class.java)) {
                result.putParcelable("article", this.article as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Article::class.java)) {
                result.putSerializable("article", this.article as Serializable?)
            }
            result.putInt("stepCount", this.stepCount)
            return result
        }
    }

    companion object {
        fun actionNewsViewToNewsDetailView(
            id: Long = 0,
            article: Article? = null,
            stepCount: Int = 0
        ): NavDirections = ActionNewsViewToNewsDetailView(
            id,
            article,
            stepCount
        )

        fun actionGlobalToDemoView(): NavDirections =
            HomeDirections.actionGlobalToDemoView()

        fun actionGlobalToDemoRegistrationView(): NavDirections =
            HomeDirections.actionGlobalToDemoRegistrationView()

        fun actionGlobalToHomeView(newsId: Long = 0, articleId: Long = 0): NavDirections =
            HomeDirections.actionGlobalToHomeView(newsId, articleId)
    }
}
