/*
 * Navigation arguments for the pin screen, converted to and from a Bundle or a SavedStateHandle
 * under the keys type, pincode and isDemo. toBundle and toSavedStateHandle write all three keys.
 * fromBundle and fromSavedStateHandle read them back: they require type and fall back to the
 * constructor defaults (empty pincode, false isDemo) when the other keys are absent. Whether type
 * is stored as Parcelable or Serializable is decided at runtime by which interface TypePinScreen
 * implements. If it implements neither, writing type or reading a present type key throws
 * UnsupportedOperationException.
 */
package com.valvonix.auth.presentation.pin

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.valvonix.feature.common.util.TypePinScreen
import java.io.Serializable

public data class PinViewArgs(
  public val type: TypePinScreen,
  public val pincode: String = "",
  public val isDemo: Boolean = false,
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type implementing both interfaces is stored as Parcelable.
    // The SavedStateHandle writer uses the same order.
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

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(TypePinScreen::class.java)) {
      result.set("type", this.type as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TypePinScreen::class.java)) {
      result.set("type", this.type as Serializable)
    } else {
      throw UnsupportedOperationException(TypePinScreen::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("pincode", this.pincode)
    result.set("isDemo", this.isDemo)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PinViewArgs {
      // The class loader is set before any read so the stored type value can be unparcelled with
      // this module's classes.
      bundle.classLoader = PinViewArgs::class.java.classLoader
      val __type : TypePinScreen?
      if (bundle.containsKey("type")) {
        if (Parcelable::class.java.isAssignableFrom(TypePinScreen::class.java) ||
            Serializable::class.java.isAssignableFrom(TypePinScreen::class.java)) {
          // bundle.get returns the value however it was stored, so one cast serves both the
          // Parcelable and the Serializable case.
          __type = bundle.get("type") as TypePinScreen?
        } else {
          throw UnsupportedOperationException(TypePinScreen::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key holding null is rejected, whereas an absent pincode or isDemo just takes
        // its default.
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      val __pincode : String
      if (bundle.containsKey("pincode")) {
        // getString returns null both for a stored null and for a non-String value, and either
        // case throws here. A missing key gives the empty default instead.
        __pincode = bundle.getString("pincode") ?:
            throw IllegalArgumentException("Argument \"pincode\" is marked as non-null but was passed a null value.")
      } else {
        __pincode = ""
      }
      val __isDemo : Boolean
      if (bundle.containsKey("isDemo")) {
        __isDemo = bundle.getBoolean("isDemo")
      } else {
        __isDemo = false
      }
      // Example: a bundle holding only type yields PinViewArgs(type, "", false).
      return PinViewArgs(__type, __pincode, __isDemo)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PinViewArgs {
      val __type : TypePinScreen?
      if (savedStateHandle.contains("type")) {
        if (Parcelable::class.java.isAssignableFrom(TypePinScreen::class.java) ||
            Serializable::class.java.isAssignableFrom(TypePinScreen::class.java)) {
          // Reads use the same interface check as fromBundle, so a SavedStateHandle written by
          // toSavedStateHandle round-trips the same type value.
          __type = savedStateHandle.get("type") as TypePinScreen?
        } else {
          throw UnsupportedOperationException(TypePinScreen::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      val __pincode : String?
      if (savedStateHandle.contains("pincode")) {
        __pincode = savedStateHandle["pincode"]
        if (__pincode == null) {
          throw IllegalArgumentException("Argument \"pincode\" is marked as non-null but was passed a null value")
        }
      } else {
        __pincode = ""
      }
      val __isDemo : Boolean?
      if (savedStateHandle.contains("isDemo")) {
        // isDemo is read as a nullable Boolean so a stored null is rejected rather than silently
        // treated as false.
        __isDemo = savedStateHandle["isDemo"]
        if (__isDemo == null) {
          throw IllegalArgumentException("Argument \"isDemo\" of type boolean does not support null values")
        }
      } else {
        __isDemo = false
      }
      // __pincode and __isDemo are smart-cast to non-null here, since each branch either assigns a
      // non-null value or throws.
      return PinViewArgs(__type, __pincode, __isDemo)
    }
  }
}
