/*
 * Builds a list adapter delegate that shows a CurrencyPair as a quote row and passes row taps to
 * the caller's listener. Each bind fills the name, a direction arrow, bid and ask rounded to the
 * pair's digits, and the spread.
 */
package com.valvonix.quotes.presentation.ui.delegates

import android.widget.ImageView
import android.widget.TextView
import com.valvonix.R
import com.valvonix.core.util.ext.decimal
import com.valvonix.feature.common.util.Utils
import com.valvonix.quotescore.data.CurrencyPair
import com.valvonix.quotescore.data.PairMapper.TradingChange
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer

fun tradingDelegate(clickListener: ((CurrencyPair) -> Unit)): AdapterDelegate<List<Any>> = adapterDelegateLayoutContainer<CurrencyPair, Any>(
    R.layout.quote_item_pair) {
    itemView.setOnClickListener {
        // item is read when the tap happens, so a recycled row reports the pair bound to it at
        // that moment.
        clickListener.invoke(item)
    }

    bind {
        itemView.findViewById<TextView>(R.id.tvPair).text = item.name

        val change = when (item.arrow) {
            TradingChange.UP -> R.drawable.arrowgreentop
            TradingChange.DOWN -> R.drawable.arrowreddown
            else -> 0
        }

        // Resource 0 clears the image, so a row without an UP or DOWN change never keeps an arrow
        // from an earlier item.
        itemView.findViewById<ImageView>(R.id.ivArrow).setImageResource(change)
        itemView.findViewById<TextView>(R.id.tvBid).text = Utils.restyleSymbols(decimal(item.bid, item.digits), 14, 12)
        itemView.findViewById<TextView>(R.id.tvAsk).text = Utils.restyleSymbols(decimal(item.ask, item.digits), 14, 12)
        // A text spreadLabel takes precedence; otherwise the numeric spread is shown with two
        // decimals.
        itemView.findViewById<TextView>(R.id.tvSpread).text = item.spreadLabel ?: decimal(item.spread, 2)
    }
}
