/*
 * Builds the NavDirections a NavController follows when leaving the news detail screen. The demo
 * registration action has no arguments and uses ActionOnlyNavDirections. The accounts action
 * carries its two values in a Bundle. The global actions forward to HomeDirections, so they lead
 * to the same places as from home.
 */
package com.valvonix.app.newsdetail

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvonix.HomeDirections
import com.valvonix.R

class NewsDetailViewDirections private constructor() {
  private data class ActionNewsDetailViewToAccountsContainerView(
    val selectedAccountId: String?,
    val stepsCount: Int,
  ) : NavDirections {
    override val actionId: Int = R.id.action_newsDetailView_to_accountsContainerView

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The Bundle is rebuilt on every read of arguments. Its keys must match the argument names
        // the destination reads, and a null selectedAccountId is stored as a null string.
        result.putString("selectedAccountId", this.selectedAccountId)
        result.putInt("stepsCount", this.stepsCount)
        return result
      }
  }

  companion object {
    fun actionNewsDetailViewToDemoRegistrationView(
    ): NavDirections = ActionOnlyNavDirections(actionId = R.id.action_newsDetailView_to_demoRegistrationView)

    fun actionNewsDetailViewToAccountsContainerView(
      selectedAccountId: String?,
      stepsCount: Int,
    ): NavDirections = ActionNewsDetailViewToAccountsContainerView(selectedAccountId, stepsCount)

    fun actionGlobalToDemoView(
    ): NavDirections = HomeDirections.actionGlobalToDemoView()

    fun actionGlobalToDemoRegistrationView(
    ): NavDirections = HomeDirections.actionGlobalToDemoRegistrationView()

    /**
     * Both ids default to 0L when omitted.
     */
    fun actionGlobalToHomeView(
      newsId: Long = 0L,
      articleId: Long = 0L,
    ): NavDirections = HomeDirections.actionGlobalToHomeView(newsId, articleId)
  }
}
