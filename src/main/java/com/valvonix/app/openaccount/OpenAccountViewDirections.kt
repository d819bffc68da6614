/*
 * Navigation directions for the open-account screen. All three functions forward to
 * HomeDirections, and the home action defaults both ids to 0L.
 */
package com.valvonix.app.openaccount

import androidx.navigation.NavDirections
import com.valvonix.HomeDirections

class OpenAccountViewDirections private constructor() {
  companion object {
    fun actionGlobalToDemoView(
    ): NavDirections = HomeDirections.actionGlobalToDemoView()

    fun actionGlobalToDemoRegistrationView(
    ): NavDirections = HomeDirections.actionGlobalToDemoRegistrationView()

    fun actionGlobalToHomeView(
      newsId: Long = 0L,
      articleId: Long = 0L,
    ): NavDirections = HomeDirections.actionGlobalToHomeView(newsId, articleId)
  }
}
