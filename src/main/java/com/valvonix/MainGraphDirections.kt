/*
 * Builds the NavDirections objects that move between global destinations, each pairing a generated
 * action id with any arguments that action carries. Callers go through the companion factories:
 * actions without arguments get a plain ActionOnlyNavDirections, and the rest get a private data
 * class. The data classes build a new Bundle each time arguments is read and compare by value.
 */
package com.valvonix

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvonix.feature.common.util.TypePinScreen
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only entry point.
 */
class MainGraphDirections private constructor() {
  private data class ActionGlobalDemoTradingView(
    public val isDemo: Boolean = true
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_demoTradingView

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key "isDemo" is the argument name the destination reads, so renaming it on only one
        // side leaves the destination with its own default.
        result.putBoolean("isDemo", this.isDemo)
        return result
      }
  }

  private data class ActionGlobalToPinView(
    public val type: TypePinScreen
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_to_pinView

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The type check runs each time arguments is read, not when the object is built, so an
        // unsupported TypePinScreen only fails at navigation time. Parcelable is tried before
        // Serializable. A Kotlin enum lands in the Serializable branch because java.lang.Enum
        // implements Serializable.
        if (Parcelable::class.java.isAssignableFrom(TypePinScreen::class.java)) {
          result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TypePinScreen::class.java)) {
          result.putSerializable("type", this.type as Serializable)
        } else {
          throw UnsupportedOperationException(TypePinScreen::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionGlobalToDemoView(
    public val isDemo: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_to_DemoView

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isDemo", this.isDemo)
        return result
      }
  }

  public companion object {
    public fun actionGlobalToGoldStateGraph(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_to_goldStateGraph)

    public fun actionGlobalHomeView(): NavDirections = ActionOnlyNavDirections(R.id.action_global_homeView)

    /**
     * The two demo actions use opposite defaults: a bare call here puts isDemo = true in the
     * bundle, while actionGlobalToDemoView() puts isDemo = false.
     */
    public fun actionGlobalDemoTradingView(isDemo: Boolean = true): NavDirections =
        ActionGlobalDemoTradingView(isDemo)

    public fun actionGlobalToPinView(type: TypePinScreen): NavDirections = ActionGlobalToPinView(type)

    public fun actionGlobalToDemoView(isDemo: Boolean = false): NavDirections =
        ActionGlobalToDemoView(isDemo)

    public fun actionGlobalToRegistrationView(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_to_RegistrationView)
  }
}
