/*
 * Builds CurrencyPair objects from stock pair or symbol responses and updates existing pairs in
 * place with fresh quotes. Every path ends in setLabel, which derives the bid, ask and spread
 * labels from the optional rounding map. updatePair changes oldPair itself, so anything holding
 * that object sees the new prices and arrow.
 */
package com.valvonix.data.mapper

import com.valvonix.R
import com.valvonix.data.model.CurrencyPair
import com.valvonix.data.trading_create.TradingDataRoundInstrument
import com.valvonix.server.response.StockPairResp
import com.valvonix.server.response.SymbolResp

class PairMapper constructor(
    private val roundHelper: Map<String, @JvmSuppressWildcards TradingDataRoundInstrument>?
) {

    /**
     * Uses the name as the id, falls back to 2 digits and keeps the response's change percent.
     * Missing prices become 0.0.
     */
    fun entityToModel(stockPair: StockPairResp, arrow: Int = 0): CurrencyPair {
        return CurrencyPair(
            _id = stockPair.name ?: "",
            name = stockPair.name ?: "",
            bid = stockPair.bid ?: 0.0,
            ask = stockPair.ask ?: 0.0,
            spread = stockPair.spread ?: 0.0,
            arrow = arrow,
            changePercent = stockPair.changePercent ?: 0.0,
            description = "",
            digits = stockPair.digits ?: 2,
        ).also { setLabel(it) }
    }

    /**
     * Unlike the stock pair version, the id comes from the symbol, change percent is always 0.0,
     * and digits is taken from the caller, defaulting to 4.
     */
    fun entityToModel(symbol: SymbolResp, arrow: Int = 0, digits: Int = 4): CurrencyPair {
        return CurrencyPair(
            _id = symbol.id ?: "",
            name = symbol.name ?: "",
            bid = symbol.bid ?: 0.0,
            ask = symbol.ask ?: 0.0,
            spread = symbol.spread ?: 0.0,
            arrow = arrow,
            changePercent = 0.0,
            group =  symbol.group ?: "",
            description = symbol.description ?: "",
            digits = digits,
        ).also { setLabel(it) }
    }

    fun updatePair(oldPair: CurrencyPair?, newPair: CurrencyPair?) {
        if (oldPair == null || newPair == null) return
        // The arrow compares against the old bid before it is overwritten. A bid falling from 1.10
        // to 1.09 gives the red down drawable, and an equal bid gives 0.
        oldPair.arrow = when {
            oldPair.bid > newPair.bid -> R.drawable.arrowreddown
            oldPair.bid < newPair.bid -> R.drawable.arrowgreentop
            else -> 0
        }
        oldPair.bid = newPair.bid
        oldPair.ask = newPair.ask
        oldPair.spread = newPair.spread
        oldPair.changePercent = newPair.changePercent
        oldPair.digits = newPair.digits
        setLabel(oldPair)
    }

    // Labels are cleared when no rounding rule exists for the pair
    private fun setLabel(pair: CurrencyPair) {
        // The lookup key is the upper-cased name. Each price is multiplied by its factor before
        // rounding, so a bid of 1.2345 with bin 10 passes 12.345 to binRound.
        val tradingDataRoundInstrument = roundHelper?.get(pair.name.uppercase())
        pair.bidLabel = tradingDataRoundInstrument?.binRound?.round(pair.bid * tradingDataRoundInstrument.bin)
        pair.askLabel = tradingDataRoundInstrument?.askRound?.round(pair.ask * tradingDataRoundInstrument.ask)
        pair.spreadLabel =
            tradingDataRoundInstrument?.spreadRound?.round(pair.spread * tradingDataRoundInstrument.spread)
    }

}
