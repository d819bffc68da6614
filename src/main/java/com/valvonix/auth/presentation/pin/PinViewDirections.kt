/*
 * Builds the navigation action that opens the PIN screen, packing the screen type, an optional PIN
 * code and a demo flag into a Bundle under the keys "type", "pincode" and "isDemo". Callers reach
 * it only through the companion factory, which hands back the private data class typed as plain
 * NavDirections.
 */
package com.valvonix.auth.presentation.pin

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valvonix.auth.R
import com.valvonix.feature.common.util.TypePinScreen
import java.io.Serializable

class PinViewDirections private constructor() {
    private data class NavigateOpenPin(
        val type: TypePinScreen,
        val pincode: String = "",
        val isDemo: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.navigateOpenPin

        @Suppress("CHANGING_ARGUMENTS_IN_EXPECT_ACTUAL")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The type is checked at runtime, with Parcelable tried before Serializable; if
                // TypePinScreen is neither, reading arguments throws UnsupportedOperationException
                // rather than building a partial Bundle.
                if (Parcelable::class.java.isAssignableFrom(TypePinScreen::class.java)) {
                    result.putParcelable("type", this.type as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(TypePinScreen::class.java)) {
                    result.putSerializable("type", this.type as Serializable)
                } else {
                    throw UnsupportedOperationException(TypePinScreen::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putString("pincode", this.pincode)
                result.putBoolean("isDemo", this.isDemo)
                return result
            }
    }

    companion object {
        fun navigateOpenPin(
            type: TypePinScreen,
            pincode: String = "",
            isDemo: Boolean = false
        ): NavDirections = NavigateOpenPin(type, pincode, isDemo)
    }
}
