/*
 * Turns the screen type and pincode into a Bundle under the keys "type" and "pincode", and turns
 * such a Bundle back into these values. Both directions must use the same keys. The way "type" is
 * stored depends on which interface TypePinScreen implements, and that is checked by reflection
 * each time.
 */
package com.valvonix.app.pincontainer.pin

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvonix.app.pincontainer.pin.PinView.TypePinScreen
import java.io.Serializable

data class PinViewArgs(val type: TypePinScreen, val pincode: String) : NavArgs {
    fun toBundle(): Bundle {
        val __result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(TypePinScreen::class.java)) {
            __result.putParcelable("type", type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TypePinScreen::class.java)) {
            __result.putSerializable("type", type as Serializable)
        } else {
            throw UnsupportedOperationException(TypePinScreen::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        __result.putString("pincode", pincode)
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PinViewArgs {
            // The bundle gets this class's loader so that it can unmarshal the app-defined type.
            bundle.setClassLoader(PinViewArgs::class.java.classLoader)
            val __type : TypePinScreen
            if (bundle.containsKey("type")) {
                if (Parcelable::class.java.isAssignableFrom(TypePinScreen::class.java) ||
                        Serializable::class.java.isAssignableFrom(TypePinScreen::class.java)) {
                    // get returns whichever form was stored, and it is cast back here. A stored
                    // null throws IllegalArgumentException.
                    __type = bundle.get("type") as TypePinScreen?
                            ?: throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(TypePinScreen::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // There is no default, so a missing "type" key always throws.
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            val __pincode : String
            if (bundle.containsKey("pincode")) {
                // The pincode is required but may be empty. PinContainerView passes "" here.
                __pincode = bundle.getString("pincode") ?:
                        throw IllegalArgumentException("Argument \"pincode\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"pincode\" is missing and does not have an android:defaultValue")
            }
            return PinViewArgs(__type, __pincode)
        }
    }
}
