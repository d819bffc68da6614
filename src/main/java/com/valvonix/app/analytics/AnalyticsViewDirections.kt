/*
 * Builds the navigation directions that leave the analytics screen. The companion object forwards
 * the three global actions unchanged to HomeDirections, and wraps the detail-screen arguments in a
 * private data class that implements NavDirections. That class builds a new Bundle each time its
 * arguments are read.
 */
package com.valvonix.app.analytics

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valvonix.HomeDirections
import com.valvonix.R
import com.valvonix.data.model.Article
import java.io.Serializable

class AnalyticsViewDirections private constructor() {
  private data class ActionAnalyticsViewToAnalyticsDetailView(
    val id: Long = 0L,
    val article: Article?,
    val color: Int,
    val stepCount: Int,
  ) : NavDirections {
    override val actionId: Int
      get() = R.id.action_analyticsView_to_analyticsDetailView

    /**
     * Keys are "id", "article", "color" and "stepCount", and they must match the argument names
     * the detail destination reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("id", this.id)
        // The branch is chosen from Article's class, not from the value, so a null article is
        // still written, as a null Parcelable or Serializable. If Article implements neither type,
        // reading the arguments throws.
        if (Parcelable::class.java.isAssignableFrom(Article::class.java)) {
          result.putParcelable("article", this.article as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Article::class.java)) {
          result.putSerializable("article", this.article as Serializable?)
        } else {
          throw UnsupportedOperationException(Article::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putInt("color", this.color)
        result.putInt("stepCount", this.stepCount)
        return result
      }
  }

  companion object {
    public fun actionGlobalToDemoView(): NavDirections = HomeDirections.actionGlobalToDemoView()

    public fun actionGlobalToDemoRegistrationView(): NavDirections =
        HomeDirections.actionGlobalToDemoRegistrationView()

    /**
     * Both ids default to 0L when the caller leaves them out.
     */
    public fun actionGlobalToHomeView(newsId: Long = 0L, articleId: Long = 0L): NavDirections =
        HomeDirections.actionGlobalToHomeView(newsId, articleId)

    /**
     * Only id has a default, 0L; article may be null, while color and stepCount must always be
     * given.
     */
    public fun actionAnalyticsViewToAnalyticsDetailView(
      id: Long = 0L,
      article: Article?,
      color: Int,
      stepCount: Int,
    ): NavDirections = ActionAnalyticsViewToAnalyticsDetailView(id, article, color, stepCount)
  }
}
