/*
 * Builds the directions for the global action to the PIN screen. The companion factory wraps type
 * and isDemo, where isDemo defaults to false, in a private NavDirections. Its arguments bundle is
 * rebuilt on each read, with the values under "type" and "isDemo".
 */
package com.valvonix.auth

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valvonix.feature.common.util.TypePinScreen
import java.io.Serializable

class RegistrationGraphDirections private constructor() {
  private data class ActionGlobalToPinView(
    public val type: TypePinScreen,
    public val isDemo: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_to_pinView

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // This checks at runtime whether TypePinScreen is Parcelable or else Serializable. A
        // Kotlin enum would take the Serializable branch.
        if (Parcelable::class.java.isAssignableFrom(TypePinScreen::class.java)) {
          result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TypePinScreen::class.java)) {
          result.putSerializable("type", this.type as Serializable)
        } else {
          // The exception surfaces when arguments is read, not when the directions are created.
          throw UnsupportedOperationException(TypePinScreen::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("isDemo", this.isDemo)
        return result
      }
  }

  public companion object {
    public fun actionGlobalToPinView(type: TypePinScreen, isDemo: Boolean = false): NavDirections =
        ActionGlobalToPinView(type, isDemo)
  }
}
