/*
 * Builds navigation actions for the trading screen. Only the companion factories can create them.
 * The market-to-quote action is defined here and carries the chosen pair. The other actions
 * delegate to HomeDirections.
 */
package com.valvonix.app.trading

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valvonix.HomeDirections
import com.valvonix.R
import com.valvonix.data.model.CurrencyPair
import java.io.Serializable

class TradingViewDirections private constructor() {
    companion object {
        fun actionMarketViewToQuoteView(pair: CurrencyPair): NavDirections =
                ActionMarketViewToQuoteView(pair)

        fun actionGlobalToDemoView(): NavDirections =
            HomeDirections.actionGlobalToDemoView()

        fun actionGlobalToDemoRegistrationView(): NavDirections =
            HomeDirections.actionGlobalToDemoRegistrationView()

        /**
         * Both ids default to 0 when the caller gives none.
         */
        fun actionGlobalToHomeView(newsId: Long = 0L, articleId: Long = 0L): NavDirections =
            HomeDirections.actionGlobalToHomeView(newsId, articleId)
    }

    private data class ActionMarketViewToQuoteView(
        val pair: CurrencyPair
    ) : NavDirections {
        override val actionId: Int = R.id.action_marketView_to_quoteView

        /**
         * A new Bundle is built on each read, with the pair under the key "pair". The pair is
         * stored as a Parcelable if CurrencyPair implements it, otherwise as a Serializable. If it
         * implements neither, reading the arguments throws.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            // The check is made on the CurrencyPair class, not on the runtime type of the stored
            // instance.
            if (Parcelable::class.java.isAssignableFrom(CurrencyPair::class.java)) {
                result.putParcelable("pair", this.pair as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CurrencyPair::class.java)) {
                result.putSerializable("pair", this.pair as Serializable)
            } else {
                throw UnsupportedOperationException(CurrencyPair::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }
}
