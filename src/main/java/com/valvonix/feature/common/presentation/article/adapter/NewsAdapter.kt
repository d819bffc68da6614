/*
 * Shows articles as wide cards that hold a date and a title shrunk to fit, and reports a tapped
 * Article to clickListener. Setting collection rebinds all rows. Each new card is sized from the
 * display width, and bind reads the article's date and title into the card.
 */
package com.valvonix.feature.common.presentation.article.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valvonix.core.util.ext.dpToPx
import com.valvonix.core.util.ext.inflate
import com.valvonix.core.util.ext.parseHtml
import com.valvonix.feature.common.R
import com.valvonix.feature.common.ca.domain.model.Article
import com.valvonix.feature.common.presentation.base.BaseViewHolder
import com.valvonix.feature.common.presentation.ui.view.FitTextView
import com.valvonix.feature.common.util.Utils

class NewsAdapter(
    private val clickListener: (Article) -> Unit
) : RecyclerView.Adapter<NewsAdapter.ViewHolder>() {

    /**
     * Assigning a list always triggers a full refresh through notifyDataSetChanged, even if the
     * contents are unchanged.
     */
    var collection: List<Article> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = parent.inflate(R.layout.item_news_home)
        val layoutParams = view.layoutParams
        val displayWidth = Utils.getDisplayWidth(view.context)
        // One card spans the display width minus 40: a width of 400 passes 360 to dpToPx,
        // replacing whatever width the layout declared.
        layoutParams.width = dpToPx((displayWidth - 40))
        view.layoutParams = layoutParams
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) =
        viewHolder.bind(collection[position])

    override fun getItemCount(): Int = collection.size

    inner class ViewHolder(itemView: View) : BaseViewHolder<Article>(itemView) {

        init {
            // item is read at tap time, so the click reports the article bound most recently to
            // this holder.
            itemView.setOnClickListener { clickListener.invoke(item) }
        }

        override fun bind(item: Article) {
            super.bind(item)

            itemView.findViewById<TextView>(R.id.tvDate).text = item.formattedDate
            // toString drops any styling that parseHtml produced, because fitText takes plain
            // text.
            itemView.findViewById<FitTextView>(R.id.tvDescription).fitText(item.title.parseHtml().toString())
        }
    }
}
