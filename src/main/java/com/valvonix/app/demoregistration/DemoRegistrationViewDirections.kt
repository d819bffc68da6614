/*
 * Delegates global navigation actions for the demo registration screens to the matching
 * TradingDirections actions.
 */
package com.valvonix.app.demoregistration

import androidx.navigation.NavDirections
import com.valvonix.TradingDirections

class DemoRegistrationViewDirections private constructor() {
    companion object {
        /**
         * Callers that omit arguments get account 0 and type "mt5".
         */
        fun actionGlobalToDemoView(accountId: Long = 0, tradingType: String = "mt5"): NavDirections = TradingDirections.actionGlobalToDemoView(accountId, tradingType)
        fun actionGlobalToDemoRegistrationView(): NavDirections = TradingDirections.actionGlobalToDemoRegistrationView()
    }
}
