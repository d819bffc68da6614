/*
 * Forwards the agreement screen's navigation actions to the matching global actions in
 * HomeDirections.
 */
package com.valvonix.app.agreement

import androidx.navigation.NavDirections
import com.valvonix.HomeDirections

class AgreementViewDirections private constructor() {
  companion object {
    fun actionGlobalToDemoView(): NavDirections = HomeDirections.actionGlobalToDemoView()

    fun actionGlobalToDemoRegistrationView(): NavDirections =
        HomeDirections.actionGlobalToDemoRegistrationView()

    /**
     * Both ids default to 0L and are passed through unchanged.
     */
    fun actionGlobalToHomeView(newsId: Long = 0L, articleId: Long = 0L): NavDirections =
        HomeDirections.actionGlobalToHomeView(newsId, articleId)
  }
}
