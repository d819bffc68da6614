/*
 * Builds the navigation action from the news screen to article details. Callers only get it as
 * NavDirections through the factory, and id, color and stepCount each default to 0.
 */
package com.valvonix.feature.article.ca.view.news

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvonix.feature.article.R

class NewsViewDirections private constructor() {
  private data class ActionNewsViewToArticleDetailsView(
    val id: Long = 0,
    val color: Int = 0,
    val stepCount: Int = 0
  ) : NavDirections {
    override val actionId: Int = R.id.action_newsView_to_articleDetailsView

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        // A new Bundle is built on every read, under the keys the details destination reads.
        val result = Bundle()
        result.putLong("id", this.id)
        result.putInt("color", this.color)
        result.putInt("stepCount", this.stepCount)
        return result
      }
  }

  companion object {
    fun actionNewsViewToArticleDetailsView(
      id: Long = 0,
      color: Int = 0,
      stepCount: Int = 0
    ): NavDirections = ActionNewsViewToArticleDetailsView(id, color, stepCount)
  }
}
