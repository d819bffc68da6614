/*
 * Lists article rows in a RecyclerView, each sized from half of the display width minus a margin,
 * showing a date with a per-row tinted start icon and a title parsed from HTML. Setting collection
 * replaces the list and refreshes every row, and a tap hands the holder's current Model to
 * clickListener.
 */
package com.valvonix.ui.adapters

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvonix.R
import com.valvonix.data.model.Article
import com.valvonix.ext.dpToPx
import com.valvonix.ext.getColorById
import com.valvonix.ext.inflate
import com.valvonix.ext.parseHtml
import com.valvonix.ui.views.BaseViewHolder
import com.valvonix.util.utils.Utils
import kotlinx.android.synthetic.main.item_analytics2.view.*

class AnalyticsAdapter(
    private val clickListener: (Model) -> Unit
) : RecyclerView.Adapter<AnalyticsAdapter.ViewHolder>() {
    // Pairs an article with circleColor, which bind passes to getColorById so it is resolved
    // against the row's context.
    class Model(val model: Article, val circleColor: Int)

    companion object {
        const val WIDTH_PERCENT_TWO_ROW_ITEM = 0.5
    }

    var collection = listOf<Model>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    inner class ViewHolder(itemView: View) : BaseViewHolder<AnalyticsAdapter.Model>(itemView) {

        init {
            itemView.setOnClickListener {
                clickListener(getItem())
            }
        }

        override fun bind(item: Model) {
            super.bind(item)
            itemView.run {
                tvDate.text = item.model.formattedDate
                // The string template turns the parseHtml result into a String before fitText
                // receives it.
                tvDescription.fitText("${parseHtml(item.model.title)}")

                // Tint the leading date icon with the item's circle color
                val mDrawable: Drawable = tvDate.compoundDrawablesRelative[0].mutate()
                // mutate() runs first so this filter changes only this row's drawable instance,
                // not state shared with other rows; SRC_IN keeps the icon's shape and replaces its
                // color.
                mDrawable.setColorFilter(
                    /* filter = */ PorterDuffColorFilter(
                        context.getColorById(item.circleColor),
                        PorterDuff.Mode.SRC_IN
                    )
                )
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_analytics2)).apply {
            itemView.layoutParams = itemView.layoutParams.also {
                // Example: a display width of 405 gives (405 - 45) * 0.5 = 180, which dpToPx then
                // converts; assigning through the layoutParams setter makes the view pick up the
                // new width.
                it.width =
                    ((Utils.getDisplayWidth(itemView.context) - 45) * WIDTH_PERCENT_TWO_ROW_ITEM).dpToPx()
            }
        }
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(collection[position])
    }

    override fun getItemCount() = collection.size
}
