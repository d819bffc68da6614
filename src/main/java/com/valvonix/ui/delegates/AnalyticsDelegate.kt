/*
 * Renders a list row for an Article: its formatted date, its HTML-parsed title, and an icon at the
 * start of the date tinted with the model's color resource. Taps pass the bound item to the
 * listener.
 */
package com.valvonix.ui.delegates

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import com.valvonix.R
import com.valvonix.ext.getColorById
import com.valvonix.ext.parseHtml
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer
import kotlinx.android.synthetic.main.item_analytics.view.*

fun analyticsDelegate(
    clickListener: (AnalyticsUIModel) -> Unit
) = adapterDelegateLayoutContainer<AnalyticsUIModel, Any>(
    R.layout.item_analytics
) {

    itemView.setOnClickListener { clickListener(item) }

    bind {
        itemView.tvDate.text = item.model.formattedDate
        itemView.tvDescription.text = item.model.title.parseHtml().toString()
        // mutate() keeps this tint off other views that share the drawable. SRC_IN recolors the
        // icon but keeps its shape.
        itemView.tvDate.compoundDrawablesRelative[0].mutate().apply {
            colorFilter = PorterDuffColorFilter(
                itemView.context.getColorById(item.circleColor),
                PorterDuff.Mode.SRC_IN
            )
        }
    }
}
