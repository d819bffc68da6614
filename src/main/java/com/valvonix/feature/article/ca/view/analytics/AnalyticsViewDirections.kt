/*
 * Builds the navigation action from the analytics screen to the article detail screen, packing id,
 * color and stepCount into a Bundle under the keys "id", "color" and "stepCount". The private
 * constructor and private data class mean the companion factory is the only way to create this
 * action.
 */
package com.valvonix.feature.article.ca.view.analytics

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvonix.feature.article.R

class AnalyticsViewDirections private constructor() {
  private data class ActionAnalyticsViewToArticleDetailView(
    val id: Long = 0L,
    val color: Int = 0,
    val stepCount: Int = 0
  ) : NavDirections {
    override val actionId: Int = R.id.action_analyticsView_to_articleDetailView

    override val arguments: Bundle
      get() {
        // A new Bundle is built each time arguments is read.
        val result = Bundle()
        result.putLong("id", this.id)
        result.putInt("color", this.color)
        result.putInt("stepCount", this.stepCount)
        return result
      }
  }

  companion object {
    fun actionAnalyticsViewToArticleDetailView(
      id: Long = 0L,
      color: Int = 0,
      stepCount: Int = 0
    ): NavDirections = ActionAnalyticsViewToArticleDetailView(id, color, stepCount)
  }
}
