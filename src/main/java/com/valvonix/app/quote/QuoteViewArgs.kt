/*
 * Navigation arguments for the quote screen, which carry one CurrencyPair under the key "pair".
 * toBundle and fromBundle mirror each other. Both check at runtime whether CurrencyPair implements
 * Parcelable or Serializable and throw UnsupportedOperationException if it implements neither.
 * fromBundle also rejects a missing or null pair.
 */
package com.valvonix.app.quote

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvonix.data.model.CurrencyPair
import java.io.Serializable

data class QuoteViewArgs(
    val pair: CurrencyPair
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(CurrencyPair::class.java)) {
            result.putParcelable("pair", this.pair as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CurrencyPair::class.java)) {
            result.putSerializable("pair", this.pair as Serializable)
        } else {
            throw UnsupportedOperationException(CurrencyPair::class.java.name + " must implement Parcelable or Serializable or must be an" +
                    " Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QuoteViewArgs {
            // Sets the bundle's class loader so the stored pair can be read back with the app's
            // classes.
            bundle.classLoader = QuoteViewArgs::class.java.classLoader
            val __pair : CurrencyPair?
            if (bundle.containsKey("pair")) {
                if (Parcelable::class.java.isAssignableFrom(CurrencyPair::class.java) ||
                        Serializable::class.java.isAssignableFrom(CurrencyPair::class.java)) {
                    // Bundle.get returns the value whichever way it was stored.
                    __pair = bundle.get("pair") as CurrencyPair?
                } else {
                    throw UnsupportedOperationException(
                            CurrencyPair::class.java.name +
                                    " must implement Parcelable or Serializable or must " +
                                    "be an Enum.")
                }
                // A key that is present but holds null fails here. A key that is absent fails in
                // the else branch below, with a different message.
                if (__pair == null) {
                    throw IllegalArgumentException("Argument \"pair\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pair\" is missing and does not have an android:defaultValue")
            }
            return QuoteViewArgs(__pair)
        }
    }
}
