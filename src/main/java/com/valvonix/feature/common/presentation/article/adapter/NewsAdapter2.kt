/*
 * Lists articles in rows sized by the item_news layout, showing each one's date, title and
 * excerpt, and passes a tapped Article to clickListener. Assigning collection refreshes every row,
 * and bind fills the three text fields for each article.
 */
package com.valvonix.feature.common.presentation.article.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valvonix.core.util.ext.inflate
import com.valvonix.core.util.ext.parseHtml
import com.valvonix.feature.common.R
import com.valvonix.feature.common.ca.domain.model.Article
import com.valvonix.feature.common.presentation.base.BaseViewHolder

class NewsAdapter2(
    private val clickListener: (Article) -> Unit
) : RecyclerView.Adapter<NewsAdapter2.ViewHolder>() {

    /**
     * No diffing is done: each assignment rebinds all visible rows.
     */
    var collection: List<Article> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private val htmlTagsRegex = "<[^>]*>".toRegex()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // No width is computed here, unlike the other article adapters, so the inflated layout
        // params stay as they are.
        return ViewHolder(parent.inflate(R.layout.item_news))
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) =
        viewHolder.bind(collection[position])

    override fun getItemCount(): Int = collection.size

    inner class ViewHolder(itemView: View) : BaseViewHolder<Article>(itemView) {

        init {
            // Reads item when tapped, so the article reported is the one last bound to this
            // holder.
            itemView.setOnClickListener { clickListener.invoke(item) }
        }

        override fun bind(item: Article) {
            super.bind(item)

            itemView.findViewById<TextView>(R.id.tvDate).text = item.formattedDate
            // The parsed HTML goes in as is, so its styling is kept in the excerpt and title.
            itemView.findViewById<TextView>(R.id.tvDescription).text = item.excerpt.parseHtml()
            itemView.findViewById<TextView>(R.id.tvTitle).text = item.title.parseHtml()
        }
    }
}
