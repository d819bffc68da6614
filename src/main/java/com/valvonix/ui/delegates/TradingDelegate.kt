/*
 * Builds an adapter delegate that shows each CurrencyPair in a List<Any> as a quote row with name,
 * arrow, bid, ask and spread, and passes row clicks to the caller.
 */
package com.valvonix.ui.delegates

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.valvonix.R
import com.valvonix.data.model.CurrencyPair
import com.valvonix.ext.decimal
import com.valvonix.util.utils.Utils
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer

fun tradingDelegate(clickListener: (CurrencyPair) -> Unit): AdapterDelegate<List<Any>> =
    adapterDelegateLayoutContainer<CurrencyPair, Any>(R.layout.quote_item_pair) {

        itemView.setOnClickListener { clickListener.invoke(item) }

        bind {
            itemView.findViewById<AppCompatTextView>(R.id.tvPair)!!.text = item.name
            itemView.findViewById<ImageView>(R.id.ivArrow)!!.setImageResource(item.arrow)
            // A preset bidLabel takes priority; otherwise bid is formatted to the pair's digits,
            // and the resulting text is passed to restyleSymbols with 14 and 12.
            itemView.findViewById<AppCompatTextView>(R.id.tvBid)!!.text = Utils.restyleSymbols(
                item.bidLabel ?: decimal(item.bid, item.digits), 14,12)
            itemView.findViewById<AppCompatTextView>(R.id.tvAsk)!!.text = Utils.restyleSymbols(
                item.askLabel ?: decimal(item.ask, item.digits),14,12)
            // Spread skips restyleSymbols and, without a label, always uses 2 decimal places
            // instead of the pair's digits.
            itemView.findViewById<AppCompatTextView>(R.id.tvSpread)!!.text =
                item.spreadLabel ?: decimal(item.spread, 2)
        }
    }
