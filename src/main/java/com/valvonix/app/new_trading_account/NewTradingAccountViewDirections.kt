/*
 * Builds the navigation actions that leave the new-account screen. The private action class packs
 * selectedAccountId and stepsCount into a Bundle for the accounts-container destination, and the
 * companion function is the only way to create it. The three global actions are passed through to
 * HomeDirections unchanged.
 */
package com.valvonix.app.new_trading_account

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvonix.HomeDirections
import com.valvonix.R

class NewTradingAccountViewDirections private constructor() {
  private data class ActionNewTradingAccountViewToAccountsContainerView(
    public val selectedAccountId: String?,
    public val stepsCount: Int
  ) : NavDirections {
    override public val actionId: Int = R.id.action_newTradingAccountView_to_accountsContainerView

    /**
     * A new Bundle is built on each read. The keys "selectedAccountId" and "stepsCount" must match
     * the destination's argument names. A null id is stored as a null string.
     */
    override public val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("selectedAccountId", this.selectedAccountId)
        result.putInt("stepsCount", this.stepsCount)
        return result
      }
  }

  public companion object {
    public fun actionNewTradingAccountViewToAccountsContainerView(selectedAccountId: String?,
        stepsCount: Int): NavDirections =
        ActionNewTradingAccountViewToAccountsContainerView(selectedAccountId, stepsCount)

    public fun actionGlobalToDemoView(): NavDirections = HomeDirections.actionGlobalToDemoView()

    public fun actionGlobalToDemoRegistrationView(): NavDirections =
        HomeDirections.actionGlobalToDemoRegistrationView()

    /**
     * Both ids default to 0L when omitted.
     */
    public fun actionGlobalToHomeView(newsId: Long = 0L, articleId: Long = 0L): NavDirections =
        HomeDirections.actionGlobalToHomeView(newsId, articleId)
  }
}
