/*
 * Offers the app-wide global navigation actions from this screen by forwarding each factory to
 * HomeDirections unchanged.
 */
package com.valvonix.app.accountoperations

import androidx.navigation.NavDirections
import com.valvonix.HomeDirections

class AccountOperationsViewDirections private constructor() {
  companion object {
    fun actionGlobalToDemoView(): NavDirections = HomeDirections.actionGlobalToDemoView()

    fun actionGlobalToDemoRegistrationView(): NavDirections =
        HomeDirections.actionGlobalToDemoRegistrationView()

    /**
     * Both ids default to 0 when the caller gives none.
     */
    fun actionGlobalToHomeView(
      newsId: Long = 0,
      articleId: Long = 0,
    ): NavDirections = HomeDirections.actionGlobalToHomeView(newsId = newsId,
        articleId = articleId)
  }
}
