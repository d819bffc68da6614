/*
 * Builds the navigateOpenPin action. It packs type and pincode into a Bundle with the same keys
 * and storage rules as PinViewArgs, so the destination can read them with fromBundle. The private
 * constructor leaves the companion factory as the only entry point.
 */
package com.valvonix.app.pincontainer.pin

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valvonix.R
import com.valvonix.app.pincontainer.pin.PinView.TypePinScreen
import java.io.Serializable

class PinViewDirections private constructor() {
    private data class NavigateOpenPin(val type: TypePinScreen, val pincode: String) : NavDirections {
        override val actionId: Int = R.id.navigateOpenPin

        /**
         * As a getter, this builds a new Bundle on every access.
         */
        override val arguments: Bundle get() {
            val __result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(TypePinScreen::class.java)) {
                __result.putParcelable("type", this.type as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TypePinScreen::class.java)) {
                __result.putSerializable("type", this.type as Serializable)
            } else {
                throw UnsupportedOperationException(TypePinScreen::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            __result.putString("pincode", this.pincode)
            return __result
        }
    }

    companion object {
        /**
         * The return type is the NavDirections interface, so callers never see the private data
         * class.
         */
        fun navigateOpenPin(type: TypePinScreen, pincode: String): NavDirections = NavigateOpenPin(type, pincode)
    }
}
