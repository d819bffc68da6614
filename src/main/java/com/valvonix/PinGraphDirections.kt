/*
 * Mirrors MainGraphDirections for the pin graph, forwarding each factory call so that navigation
 * from here uses the same action ids and bundles. The class has no state of its own and cannot be
 * instantiated.
 */
package com.valvonix

import androidx.navigation.NavDirections
import com.valvonix.feature.common.util.TypePinScreen

public class PinGraphDirections private constructor() {
  public companion object {
    public fun actionGlobalToGoldStateGraph(): NavDirections =
        MainGraphDirections.actionGlobalToGoldStateGraph()

    public fun actionGlobalHomeView(): NavDirections = MainGraphDirections.actionGlobalHomeView()

    public fun actionGlobalDemoTradingView(isDemo: Boolean = true): NavDirections =
        MainGraphDirections.actionGlobalDemoTradingView(isDemo)

    /**
     * Building the object never fails, but reading its arguments throws if TypePinScreen is
     * neither Parcelable nor Serializable.
     */
    public fun actionGlobalToPinView(type: TypePinScreen): NavDirections =
        MainGraphDirections.actionGlobalToPinView(type)

    public fun actionGlobalToDemoView(isDemo: Boolean = false): NavDirections =
        MainGraphDirections.actionGlobalToDemoView(isDemo)

    public fun actionGlobalToRegistrationView(): NavDirections =
        MainGraphDirections.actionGlobalToRegistrationView()
  }
}
