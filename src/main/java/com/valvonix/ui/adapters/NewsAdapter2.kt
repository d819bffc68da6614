/*
 * Shows articles as RecyclerView rows with a date, a title and an excerpt, the last two parsed
 * from HTML. Setting collection refreshes all rows, and tapping a row passes its Article to
 * clickListener.
 */
package com.valvonix.ui.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvonix.R
import com.valvonix.data.model.Article
import com.valvonix.ext.inflate
import com.valvonix.ext.parseHtml
import com.valvonix.ui.views.BaseViewHolder
import kotlinx.android.synthetic.main.item_news.view.*

class NewsAdapter2(
    private val clickListener: (Article) -> Unit
) : RecyclerView.Adapter<NewsAdapter2.ViewHolder>() {

    private val htmlTagsRegex = Regex("<[^>]*>")

    var collection = listOf<Article>()
        set(value) {
            field = value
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
            itemView.run {
                tvDate.text = item.formattedDate
                // The excerpt is shown here as well, and the title and excerpt go to their views
                // as parsed, with no fitText step.
                tvDescription.text = parseHtml(item.excerpt)
                tvTitle.text = parseHtml(item.title)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(parent.inflate(R.layout.item_news))

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(collection[position])
    }

    override fun getItemCount() = collection.size
}
