/*
 * Carries one required CurrencyPair navigation argument under the key "pair" and converts it to
 * and from a Bundle or a SavedStateHandle. The writers store the pair as Parcelable when
 * CurrencyPair implements it, and otherwise as Serializable. The readers rebuild the args from
 * that same key, so the key string must match on both sides. Every path throws
 * UnsupportedOperationException when CurrencyPair is neither type, and the readers throw
 * IllegalArgumentException when the key is absent or maps to null.
 */
package com.valvonix.quotes.presentation.quote

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.valvonix.quotescore.data.CurrencyPair
import java.io.Serializable

data class QuoteViewArgs(val pair: CurrencyPair) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is made on the class, not the instance, and Parcelable is tried first, so a
        // type implementing both interfaces is stored through putParcelable.
        if (Parcelable::class.java.isAssignableFrom(CurrencyPair::class.java)) {
            result.putParcelable("pair", this.pair as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(CurrencyPair::class.java)) {
                throw UnsupportedOperationException("${CurrencyPair::class.java.getName()} must " +
                        "implement Parcelable or Serializable or must be an Enum.")
            }
            result.putSerializable("pair", this.pair as Serializable)
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(CurrencyPair::class.java)) {
            // The same type choice as in toBundle is used, so either form can be read back by
            // fromSavedStateHandle.
            result.set("pair", this.pair as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(CurrencyPair::class.java)) {
                throw UnsupportedOperationException("${CurrencyPair::class.java.getName()} must " +
                        "implement Parcelable or Serializable or must be an Enum.")
            }
            result.set("pair", this.pair as Serializable)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QuoteViewArgs {
            // Setting the class loader lets the Bundle find the CurrencyPair class when it
            // unmarshals a parceled value.
            bundle.setClassLoader(QuoteViewArgs::class.java.classLoader)
            val __pair : CurrencyPair?
            if (bundle.containsKey("pair")) {
                if (Parcelable::class.java.isAssignableFrom(CurrencyPair::class.java) ||
                        Serializable::class.java.isAssignableFrom(CurrencyPair::class.java)) {
                    // The untyped get followed by a cast accepts either storage form. A stored
                    // value of any other type fails the cast with ClassCastException.
                    __pair = bundle.get("pair") as CurrencyPair?
                } else {
                    throw UnsupportedOperationException(CurrencyPair::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected separately from a missing key,
                // because the pair property is non-null.
                if (__pair == null) {
                    throw IllegalArgumentException("Argument \"pair\" is marked as non-null but " +
                            "was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pair\" is missing and does not" +
                        " have an android:defaultValue")
            }
            return QuoteViewArgs(__pair)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): QuoteViewArgs {
            val __pair : CurrencyPair?
            if (savedStateHandle.contains("pair")) {
                if (Parcelable::class.java.isAssignableFrom(CurrencyPair::class.java) ||
                        Serializable::class.java.isAssignableFrom(CurrencyPair::class.java)) {
                    // The same cast as in fromBundle, so a value of the wrong type under "pair"
                    // throws ClassCastException.
                    __pair = savedStateHandle.get<Any?>("pair") as CurrencyPair?
                } else {
                    throw UnsupportedOperationException(CurrencyPair::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__pair == null) {
                    throw IllegalArgumentException("Argument \"pair\" is marked as non-null but " +
                            "was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pair\" is missing and does not" +
                        " have an android:defaultValue")
            }
            return QuoteViewArgs(__pair)
        }
    }
}
