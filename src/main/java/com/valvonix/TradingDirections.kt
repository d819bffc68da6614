/*
 * Builds NavDirections for two global trading actions. The demo view action packs its four values
 * into a Bundle, and the demo registration action carries only its id.
 */
package com.valvonix

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class TradingDirections private constructor() {
  /**
   * This is private, so callers get it only through actionGlobalToDemoView. Being a data class,
   * two directions with equal values compare equal.
   */
  private data class ActionGlobalToDemoView(
    val accountId: Long = 0L,
    val tradingType: String = "mt5",
    val isDemo: Boolean = false,
    val isNeedStartLessons: Boolean = false,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_to_DemoView

    /**
     * A fresh Bundle is built on every read. The destination must look values up by these exact
     * string keys.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putLong("account_id", this.accountId)
      result.putString("trading_type", this.tradingType)
      result.putBoolean("isDemo", this.isDemo)
      result.putBoolean("isNeedStartLessons", this.isNeedStartLessons)
      return result
    }
  }

  companion object {
    public fun actionGlobalToDemoView(
      accountId: Long = 0L,
      tradingType: String = "mt5",
      isDemo: Boolean = false,
      isNeedStartLessons: Boolean = false,
    ): NavDirections = ActionGlobalToDemoView(accountId, tradingType, isDemo, isNeedStartLessons)

    /**
     * ActionOnlyNavDirections sends no arguments.
     */
    public fun actionGlobalToDemoRegistrationView(): NavDirections =
      ActionOnlyNavDirections(R.id.action_global_to_DemoRegistrationView)
  }
}
