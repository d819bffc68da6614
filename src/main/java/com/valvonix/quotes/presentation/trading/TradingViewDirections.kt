/*
 * Builds the navigation action from the market view to the quote view, carrying a CurrencyPair in
 * the argument Bundle under the key "pair". Callers must use the companion factory, because both
 * constructors are private.
 */
package com.valvonix.quotes.presentation.trading

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valvonix.quotes.R
import com.valvonix.quotescore.data.CurrencyPair
import java.io.Serializable

class TradingViewDirections private constructor() {
    private data class ActionMarketViewToQuoteView(val pair: CurrencyPair) : NavDirections {
        override fun getActionId(): Int = R.id.action_marketView_to_quoteView

        override fun getArguments(): Bundle {
            val result = Bundle()
            // Parcelable is checked first, so a pair type implementing both interfaces is stored
            // as Parcelable. With neither, the error surfaces only when arguments are read, not
            // when the action is built.
            if (Parcelable::class.java.isAssignableFrom(CurrencyPair::class.java)) {
                result.putParcelable("pair", this.pair as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CurrencyPair::class.java)) {
                result.putSerializable("pair", this.pair as Serializable)
            } else {
                throw UnsupportedOperationException(
                    CurrencyPair::class.java.name + " must implement Parcelable or " +
                    "Serializable or must be an Enum."
                )
            }
            return result
        }
    }

    companion object {
        fun actionMarketViewToQuoteView(pair: CurrencyPair): NavDirections =
            ActionMarketViewToQuoteView(pair)
    }
}
