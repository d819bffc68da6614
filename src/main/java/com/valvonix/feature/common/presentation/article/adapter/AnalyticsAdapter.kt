/*
 * Shows articles as fixed-width cards, two per screen width, each with a date, a title fitted to
 * its box and a date icon tinted with a per-item color. Assigning collection rebinds every row.
 * onCreateViewHolder sizes each card from the display width, and bind fills it from a Model that
 * pairs an article with a color resource. A tap hands the bound Model to clickListener.
 */
package com.valvonix.feature.common.presentation.article.adapter

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView

import com.valvonix.core.util.ext.dpToPx
import com.valvonix.core.util.ext.inflate
import com.valvonix.core.util.ext.parseHtml
import com.valvonix.feature.common.R
import com.valvonix.feature.common.ca.domain.model.Article
import com.valvonix.feature.common.presentation.base.BaseViewHolder
import com.valvonix.feature.common.presentation.ui.view.FitTextView
import com.valvonix.feature.common.util.Utils
import com.valvonix.feature.common.util.ext.getColorById

class AnalyticsAdapter(
    private val clickListener: (Model) -> Unit
) : RecyclerView.Adapter<AnalyticsAdapter.ViewHolder>() {

    companion object {
        const val WIDTH_PERCENT_TWO_ROW_ITEM = 0.5
    }

    /**
     * Each assignment calls notifyDataSetChanged with no diffing, so every visible row rebinds; an
     * empty list shows nothing.
     */
    var collection: List<Model> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = parent.inflate(R.layout.item_analytics2)
        val layoutParams = view.layoutParams
        // The card width comes from this display width: for 405, (405 - 45) * 0.5 = 180 is passed
        // to dpToPx.
        val displayWidth = Utils.getDisplayWidth(view.context)
        // Two items per row, leaving room for the paddings
        layoutParams.width = dpToPx(
            (displayWidth - 45).times(WIDTH_PERCENT_TWO_ROW_ITEM)
        )
        view.layoutParams = layoutParams
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) =
        viewHolder.bind(collection[position])

    override fun getItemCount(): Int = collection.size

    inner class ViewHolder(itemView: View) : BaseViewHolder<Model>(itemView) {

        init {
            // The lambda reads item at tap time, so it reports the Model last bound to this
            // holder, not one fixed when the holder was created.
            itemView.setOnClickListener { clickListener.invoke(item) }
        }

        override fun bind(item: Model) {
            super.bind(item)

            with(itemView) {
                findViewById<TextView>(R.id.tvDate).text = item.model.formattedDate
                findViewById<FitTextView>(R.id.tvDescription).fitText(item.model.title.parseHtml().toString())
                // Expects tvDate to have a start drawable; mutate keeps the color filter from
                // reaching other views that share the same drawable state.
                val drawable = findViewById<TextView>(R.id.tvDate).compoundDrawablesRelative[0].mutate()
                // SRC_IN paints the color over the icon's opaque pixels only, so the icon keeps
                // its shape.
                drawable.colorFilter = PorterDuffColorFilter(
                    context.getColorById(item.circleColor),
                    PorterDuff.Mode.SRC_IN
                )
            }
        }
    }

    class Model(val model: Article, @ColorRes val circleColor: Int)
}
