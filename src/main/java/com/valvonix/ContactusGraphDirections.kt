/*
 * Delegates the contact us graph's global actions to MainGraphDirections instead of
 * HomeGraphDirections. Each call passes its arguments on unchanged.
 */
package com.valvonix

import androidx.navigation.NavDirections
import com.valvonix.feature.common.util.TypePinScreen

class ContactusGraphDirections private constructor() {
    companion object {
        fun actionGlobalToGoldStateGraph(): NavDirections = MainGraphDirections.actionGlobalToGoldStateGraph()

        fun actionGlobalHomeView(): NavDirections = MainGraphDirections.actionGlobalHomeView()

        /**
         * The defaults are opposite here and in actionGlobalToDemoView: an argument-free call
         * sends isDemo true here but false there.
         */
        fun actionGlobalDemoTradingView(isDemo: Boolean = true): NavDirections =
            MainGraphDirections.actionGlobalDemoTradingView(isDemo)

        /**
         * type has no default, so every caller must choose a TypePinScreen.
         */
        fun actionGlobalToPinView(type: TypePinScreen): NavDirections =
            MainGraphDirections.actionGlobalToPinView(type)

        fun actionGlobalToDemoView(isDemo: Boolean = false): NavDirections =
            MainGraphDirections.actionGlobalToDemoView(isDemo)

        fun actionGlobalToRegistrationView(): NavDirections =
            MainGraphDirections.actionGlobalToRegistrationView()
    }
}
