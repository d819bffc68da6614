/*
 * Converts quote responses into mutable CurrencyPair models and refreshes existing pairs in place
 * with new prices. A single shared instance loads per-instrument label rules from a JSON asset and
 * keeps them in a map keyed by uppercased instrument id. updatePair sets the direction arrow from
 * the bid change, copies the new numbers and then rebuilds the bid, ask and spread labels from
 * that map. Pairs with no matching rule keep whatever labels they already had.
 */
package com.valvonix.quotescore.data

import android.content.Context
import com.valvonix.quotescore.utils.Utils
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.util.Locale

class PairMapper(private val roundHelper: Map<String, TradingDataRoundInstrument>?) {

    /**
     * Missing response fields become an empty string or 0.0; digits falls back to 2 here, while
     * the SymbolResp overload defaults to 4.
     */
    fun entityToModel(
        stockPair: StockPairResp,
        change: TradingChange = TradingChange.NOTHING
    ) = CurrencyPair(
        id = stockPair.name ?: "",
        name = stockPair.name ?: "",
        bid = stockPair.bid ?: 0.0,
        ask = stockPair.ask ?: 0.0,
        spread = stockPair.spread ?: 0.0,
        changePercent = stockPair.changePercent ?: 0.0,
        arrow = change,
        digits = stockPair.digits ?: 2,
        description = ""
    )

    /**
     * changePercent always starts at 0.0 because this response type carries none; group and
     * description are taken only on this path.
     */
    fun entityToModel(
        symbol: SymbolResp,
        change: TradingChange = TradingChange.NOTHING,
        digits: Int = 4
    ) = CurrencyPair(
        id = symbol.id ?: "",
        name = symbol.name ?: "",
        bid = symbol.bid ?: 0.0,
        ask = symbol.ask ?: 0.0,
        spread = symbol.spread ?: 0.0,
        changePercent = 0.0,
        arrow = change,
        digits = digits,
        group = symbol.group ?: "",
        description = symbol.description ?: ""
    )

    fun updatePair(oldPair: CurrencyPair?, newPair: CurrencyPair?) {
        if (oldPair == null || newPair == null) return
        // The arrow must be set before bid is overwritten, for example old bid 1.10 and new bid
        // 1.12 give UP, and equal bids give NOTHING.
        oldPair.arrow = when {
            oldPair.bid > newPair.bid -> TradingChange.DOWN
            oldPair.bid < newPair.bid -> TradingChange.UP
            else -> TradingChange.NOTHING
        }
        oldPair.bid = newPair.bid
        oldPair.ask = newPair.ask
        oldPair.spread = newPair.spread
        oldPair.changePercent = newPair.changePercent
        oldPair.digits = newPair.digits
        // Labels are rebuilt from the values just copied, so this call has to stay last.
        oldPair.setLabel()
    }

    private fun CurrencyPair.setLabel() {
        // The lookup matches because the asset ids were uppercased with the same Locale.ROOT when
        // loaded, for example a name of eurusd finds EURUSD.
        val formatRoundInstrument = roundHelper?.get(this.name.uppercase(Locale.ROOT))
        if (formatRoundInstrument != null) try {
            // Each value is multiplied by its factor before rounding, for example bid 1.2345 with
            // bin 10000 and CEIL gives decimal(0) applied to 12345.0.
            this.bidLabel = formatRoundInstrument.binRound.round(this.bid * formatRoundInstrument.bin)
            this.askLabel = formatRoundInstrument.askRound.round(this.ask * formatRoundInstrument.ask)
            this.spreadLabel = formatRoundInstrument.spreadRound.round(this.spread * formatRoundInstrument.spread)
        } catch (e: NullPointerException) { }
    }

    enum class TradingChange {
        DOWN, UP, NOTHING
    }

    enum class TradingRound {
        @SerializedName("ceil") CEIL {
            override fun round(d: Double): String = Utils.run { d.decimal(0) }
        },
        @SerializedName("float_two") FLOAT_TWO {
            override fun round(d: Double): String = Utils.run { d.decimal(2) }
        },
        @SerializedName("float") FLOAT {
            override fun round(d: Double): String = d.toString()
        };

        abstract fun round(d: Double): String
    }

    /**
     * Gson fills these fields from the asset, the factors multiply the raw values in setLabel, and
     * each value has its own rounding mode.
     */
    data class TradingDataRoundInstrument(
        var id: String,
        val bin: Float = 1f,
        @SerializedName("bin_round") val binRound: TradingRound = TradingRound.CEIL,
        val ask: Float = 1f,
        @SerializedName("ask_round") val askRound: TradingRound = TradingRound.CEIL,
        val spread: Float = 1f,
        @SerializedName("spread_round") val spreadRound: TradingRound = TradingRound.CEIL
    )

    companion object {
        private const val ASSERT_NAME_FILE_FORMAT_ROUND_INSTRUMENT = "format_round_instruments.json"

        @Volatile
        private var pairMapper: PairMapper? = null

        /**
         * Double-checked locking on the volatile field builds the mapper once; later calls ignore
         * their context.
         */
        fun instance(context: Context): PairMapper {
            if (pairMapper == null) synchronized(this) {
                if (pairMapper == null) pairMapper =
                    PairMapper(getTradingDataRound(context))
            }
            return pairMapper!!
        }

        private fun getTradingDataRound(context: Context): Map<String, TradingDataRoundInstrument>? =
            try {
                val reader = context.assets.open(ASSERT_NAME_FILE_FORMAT_ROUND_INSTRUMENT).bufferedReader()
                val type = object : TypeToken<List<TradingDataRoundInstrument>>() {}.type
                Gson().fromJson<List<TradingDataRoundInstrument>>(reader, type)
                    .associateBy {
                        // associateBy keeps the last entry when two ids are the same after
                        // uppercasing.
                        it.id = it.id.uppercase(Locale.ROOT)
                        it.id
                    }

            } catch (io: IOException) {
                // A null map makes setLabel skip labelling for every pair.
                null
            }
    }
}
