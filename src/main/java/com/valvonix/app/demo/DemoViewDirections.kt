/*
 * Builds the global navigation action to the demo view by passing every argument unchanged to
 * TradingDirections.actionGlobalToDemoView.
 */
package com.valvonix.app.demo

import androidx.navigation.NavDirections
import com.valvonix.TradingDirections

/**
 * The private constructor leaves the companion function as the only entry point.
 */
class DemoViewDirections private constructor() {
  companion object {
    fun actionGlobalToDemoView(
      accountId: Long = 0L,
      tradingType: String = "mt5",
      isDemo: Boolean = false,
      isNeedStartLessons: Boolean = false
    ): NavDirections = TradingDirections.actionGlobalToDemoView(accountId, tradingType, isDemo,
        isNeedStartLessons)
  }
}
