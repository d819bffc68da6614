/*
 * Builds an adapter delegate for AnalyticsUIModel rows. Each bind writes the article's formatted
 * date and plain-text title, then tints the date's leading icon with the model's color. Row clicks
 * go back to the caller.
 */
package com.valvonix.feature.article.ca.view.ui.delegates

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.TextView
import com.valvonix.core.util.ext.parseHtml
import com.valvonix.feature.article.R
import com.valvonix.feature.common.util.ext.getColorById
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer

fun analyticsDelegate(
    clickListener: (AnalyticsUIModel) -> Unit,
) = adapterDelegateLayoutContainer<AnalyticsUIModel, Any>(R.layout.item_analytics) {
    // The listener is set once, when the holder is created; reading item inside the lambda gives
    // whatever model is bound at click time.
    itemView.setOnClickListener { clickListener(item) }

    bind {
        itemView.findViewById<TextView>(R.id.tvDate)!!.text = item.model.formattedDate
        itemView.findViewById<TextView>(R.id.tvDescription)!!.text = item.model.title.parseHtml().toString()

        // Tint the leading date icon with the item's circle color
        val compoundDrawable = itemView.findViewById<TextView>(R.id.tvDate)!!.compoundDrawablesRelative[0].mutate()
        // The mutate() on the previous line keeps this filter off other views sharing the
        // drawable's state, and SRC_IN keeps the icon's shape while replacing its color.
        compoundDrawable.colorFilter =
            PorterDuffColorFilter(itemView.context.getColorById(item.circleColor), PorterDuff.Mode.SRC_IN)
    }
}
