/*
 * Shows currency pairs as RecyclerView rows and passes a tapped row's pair to clickListener.
 * Assigning collection swaps the whole list and rebinds every row. Each holder fills in the name,
 * a direction arrow, bid and ask formatted to the pair's digits, and the spread.
 */
package com.valvonix.ui.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valvonix.R
import com.valvonix.quotescore.utils.Utils.decimal
import com.valvonix.core.util.ext.inflate
import com.valvonix.feature.common.presentation.base.BaseViewHolder
import com.valvonix.feature.common.util.Utils
import com.valvonix.quotescore.data.CurrencyPair
import com.valvonix.quotescore.data.PairMapper

class PairsAdapter(private val clickListener: (CurrencyPair) -> Unit) : RecyclerView.Adapter<PairsAdapter.ViewHolder>() {

    /**
     * Only assigning a new list notifies the adapter, so changing a list in place leaves the rows
     * stale until the next assignment.
     */
    var collection: List<CurrencyPair> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.quote_item_pair))
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = collection[position]
        viewHolder.bind(item)
    }

    override fun getItemCount() = collection.size
    override fun getItemId(position: Int) = position.toLong()

    inner class ViewHolder(itemView: View) : BaseViewHolder<CurrencyPair>(itemView) {

        init {
            // The item is read when the click happens rather than when the listener is set, so a
            // recycled holder reports whatever item its holder holds at that moment.
            itemView.setOnClickListener { clickListener(item) }
        }

        override fun bind(item: CurrencyPair) {
            super.bind(item)

            with(itemView) {
                findViewById<TextView>(R.id.tvPair)!!.text = item.name
                findViewById<ImageView>(R.id.ivArrow)!!.run {
                    // An UP change shows the green arrow and DOWN shows the red one, while any
                    // other value passes resource id 0, which leaves the arrow without an image.
                    setImageResource(
                        when (item.arrow) {
                            PairMapper.TradingChange.UP -> R.drawable.arrowgreentop
                            PairMapper.TradingChange.DOWN -> R.drawable.arrowreddown
                            else -> 0
                        }
                    )
                }
                findViewById<TextView>(R.id.tvBid)!!.text = Utils.restyleSymbols(item.bid.decimal(item.digits), 14, 12)
                findViewById<TextView>(R.id.tvAsk)!!.text = Utils.restyleSymbols(item.ask.decimal(item.digits), 14, 12)
                // The spread is formatted with decimal() and no digit count, unlike bid and ask,
                // which use the pair's digits.
                findViewById<TextView>(R.id.tvSpread)!!.text = item.spread.decimal()
            }
        }
    }
}
