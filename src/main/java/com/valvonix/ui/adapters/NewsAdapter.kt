/*
 * Shows articles as RecyclerView rows sized from the display width minus a margin, each with a
 * date and a title parsed from HTML. Assigning collection swaps the list and redraws all rows, and
 * a tap passes the holder's current Article to clickListener.
 */
package com.valvonix.ui.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvonix.R
import com.valvonix.data.model.Article
import com.valvonix.ext.dpToPx
import com.valvonix.ext.inflate
import com.valvonix.ext.parseHtml
import com.valvonix.ui.views.BaseViewHolder
import com.valvonix.util.utils.Utils
import kotlinx.android.synthetic.main.item_news_home.view.*

class NewsAdapter(
    private val clickListener: (Article) -> Unit
) : RecyclerView.Adapter<NewsAdapter.ViewHolder>() {

    var collection = listOf<Article>()
        set(value) {
            field = value
            // Every row is redrawn on each assignment, even when the new list equals the old one.
            notifyDataSetChanged()
        }

    inner class ViewHolder(itemView: View) : BaseViewHolder<Article>(itemView) {

        init {
            itemView.setOnClickListener {
                clickListener(getItem())
            }
        }

        override fun bind(item: Article) {
            super.bind(item)
            itemView.tvDate.text = item.formattedDate
            itemView.tvDescription.fitText("${parseHtml(item.title)}")
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(parent.inflate(R.layout.item_news_home)).apply {
            itemView.layoutParams = itemView.layoutParams.also {
                // Example: a display width of 400 gives 400 - 40 = 360 before dpToPx converts it.
                it.width = (Utils.getDisplayWidth(itemView.context) - 40).dpToPx()
            }
        }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(collection[position])
    }

    override fun getItemCount() = collection.size
}
