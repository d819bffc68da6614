/*
 * Holds the full country list and a filtered view of it for a RecyclerView, with rows drawn from
 * the platform's select_dialog_item layout. bindItems replaces both lists. The Filter swaps the
 * filtered list and reports its size through onEmptySearch. Row clicks report the clicked entry's
 * position in the full list, so the index stays meaningful while a search is active.
 */
package com.valvonix.feature.common.presentation.countries.adapter

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class CountryAdapter(
    private val onClick: (Int) -> Unit,
    private val onEmptySearch: (Int) -> Unit,
) : RecyclerView.Adapter<CountryAdapter.ViewHolder>(), Filterable {

    private val items = mutableListOf<Pair<Drawable?, Spannable>>()

    /**
     * Backs getItemCount and binding, and publishResults replaces it with the list the filter
     * produced.
     */
    private var countryFilterList = mutableListOf<Pair<Drawable?, Spannable>>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(android.R.layout.select_dialog_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = countryFilterList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = countryFilterList.getOrNull(position) ?: return
        holder.bind(item)
    }

    fun bindItems(items: List<Pair<Drawable?, Spannable>>) {
        this.items.clear()
        this.items.addAll(items)

        countryFilterList.clear()
        countryFilterList.addAll(items)

        // Any earlier search is dropped here, so the filtered list matches the full one until the
        // query next changes.
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val query = charSequence.toString()
                val resultList = if (query.isEmpty()) {
                    items
                } else {
                    val filteredList = items.filter {
                        // Case-insensitive substring match on the label's plain text, so query
                        // "ger" keeps both "Germany" and "Algeria".
                        it.second.toString().lowercase().contains(query.lowercase())
                    }.toMutableList()
                    filteredList
                }

                val filterResults = FilterResults()
                filterResults.values = resultList
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
                @Suppress("UNCHECKED_CAST")
                countryFilterList = filterResults?.values as MutableList<Pair<Drawable?, Spannable>>
                onEmptySearch(countryFilterList.size)
                notifyDataSetChanged()
            }
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private var item: Pair<Drawable?, Spannable>? = null

        init {
            view.setOnClickListener {
                item?.let {
                    // indexOf finds the first equal entry in the full list, so duplicate entries
                    // report the earlier position.
                    val index = items.indexOf(it)
                    onClick(index)
                }
            }
        }

        fun bind(item: Pair<Drawable?, Spannable>) {
            this.item = item
            val text = itemView.findViewById<TextView>(android.R.id.text1)

            // setCompoundDrawables draws with the drawable's current bounds, so they are set first
            // to a fixed 100 by 100 pixel box. The padding below is 8dp instead, which comes to 16
            // pixels at density 2.
            item.first?.setBounds(0, 0, 100, 100)
            text.setCompoundDrawables(item.first, null, null, null)
            val scaleByDensity = itemView.context.resources.displayMetrics.density
            text.compoundDrawablePadding = (8 * scaleByDensity).toInt()
            text.text = item.second
        }
    }
}
