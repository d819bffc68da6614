/*
 * Supplies the navigation directions for the global action that opens the demo trading screen.
 */
package com.valvonix

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class DemoTradingDirections private constructor() {
    companion object {
        fun actionGlobalDemoTradingView(): NavDirections = ActionOnlyNavDirections(R.id.action_global_demoTradingView)
    }
}
