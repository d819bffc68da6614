/*
 * Exposes the same global actions as MainGraphDirections by forwarding every call to it, so this
 * graph produces identical action ids and argument bundles. It holds no state of its own.
 */
package com.valvonix

import androidx.navigation.NavDirections
import com.valvonix.feature.common.util.TypePinScreen

public class MoreGraphDirections private constructor() {
  public companion object {
    public fun actionGlobalToGoldStateGraph(): NavDirections =
        MainGraphDirections.actionGlobalToGoldStateGraph()

    public fun actionGlobalHomeView(): NavDirections = MainGraphDirections.actionGlobalHomeView()

    /**
     * The default true repeats the one in MainGraphDirections. Changing only one of them makes the
     * two entry points disagree.
     */
    public fun actionGlobalDemoTradingView(isDemo: Boolean = true): NavDirections =
        MainGraphDirections.actionGlobalDemoTradingView(isDemo)

    public fun actionGlobalToPinView(type: TypePinScreen): NavDirections =
        MainGraphDirections.actionGlobalToPinView(type)

    public fun actionGlobalToDemoView(isDemo: Boolean = false): NavDirections =
        MainGraphDirections.actionGlobalToDemoView(isDemo)

    public fun actionGlobalToRegistrationView(): NavDirections =
        MainGraphDirections.actionGlobalToRegistrationView()
  }
}
