/*
 * Keeps the full row list from bindItems and a second list of the rows currently shown. bindItems
 * resets both lists and redraws. The filter matches query text against each label as a
 * case-insensitive substring. publishResults swaps in the shown list, reports its size through
 * onEmptySearch, then redraws. Each ViewHolder remembers its row, and a click reports that row's
 * index in the full list rather than its on-screen position.
 */
package com.valvonix.ui.views.countries.adapter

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
    private val onEmptySearch: (size: Int) -> Unit,
) : RecyclerView.Adapter<CountryAdapter.ViewHolder>(), Filterable {

    private val items = mutableListOf<Pair<Drawable?, Spannable>>()
    /**
     * This is a var because publishResults replaces it with the list the filter built. An empty
     * query hands back the items list itself, not a copy.
     */
    private var countryFilterList = mutableListOf<Pair<Drawable?, Spannable>>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = LayoutInflater.from(parent.context)
            .inflate(android.R.layout.select_dialog_item, parent, false)
        return ViewHolder(layout)
    }

    override fun getItemCount(): Int {
        return countryFilterList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getOrNull leaves the holder unbound when the position is past the end of the shown list.
        countryFilterList.getOrNull(position)?.let { holder.bind(it) }

    }

    fun bindItems(items: List<Pair<Drawable?, Spannable>>) {
        this.items.clear()
        this.items.addAll(items)
        countryFilterList.clear()
        countryFilterList.addAll(items)
        this.notifyDataSetChanged()
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val charSearch = constraint.toString()
                val filtered = if (charSearch.isEmpty()) {
                    items
                } else {
                    val resultList = mutableListOf<Pair<Drawable?, Spannable>>()
                    items.forEach {
                        // For example, the query "Ger" keeps both "Germany" and "Algeria", since
                        // "algeria" contains "ger".
                        if (it.second.toString().lowercase().contains(charSearch.lowercase())) {
                            resultList.add(it)
                        }
                    }
                    resultList
                }
                return FilterResults().apply {
                    values = filtered
                }
            }

            @Suppress("UNCHECKED_CAST")
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                countryFilterList = results?.values as MutableList<Pair<Drawable?, Spannable>>
                // A size of 0 makes the dialog show its empty-search text.
                onEmptySearch(countryFilterList.size)
                notifyDataSetChanged()
            }
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private var item: Pair<Drawable?, Spannable>? = null

        init {
            view.setOnClickListener {
                item?.let { pair ->
                    onClick.invoke(items.indexOf(pair))
                }
            }
        }

        fun bind(item: Pair<Drawable?, Spannable>) {
            this.item = item
            itemView.findViewById<TextView>(android.R.id.text1)!!.apply {
                // setCompoundDrawables draws nothing sized unless bounds are set, so each icon is
                // forced to 100×100 pixels.
                val drawable = item.first?.apply { setBounds(0, 0, 100, 100) }
                setCompoundDrawables(
                    drawable,
                    null,
                    null,
                    null,
                )
                // Converts 8 dp to pixels; at a density of 2.0 this gives 16 px.
                compoundDrawablePadding = (itemView.context.resources.displayMetrics.density * 8).toInt()
                text = item.second
            }
        }
    }
}
