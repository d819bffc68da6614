/*
 * Builds an adapter delegate for MonthlyAnalyticsUIModel rows, binding the plain-text title, a
 * fixed name string and the date, and reporting row clicks.
 */
package com.valvonix.feature.article.ca.view.ui.delegates

import android.widget.TextView
import com.valvonix.core.util.ext.parseHtml
import com.valvonix.feature.article.R
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer

fun monthlyAnalyticsDelegate(
    clickListener: (MonthlyAnalyticsUIModel) -> Unit,
) = adapterDelegateLayoutContainer<MonthlyAnalyticsUIModel, Any>(R.layout.item_monthly_analytics) {
    itemView.setOnClickListener { clickListener(item) }

    bind {
        // Calling toString after parseHtml drops the markup spans, leaving plain text.
        itemView.findViewById<TextView>(R.id.tvDescription)!!.text = item.model.title.parseHtml().toString()
        // The name comes from the app-level R, not this module's, so every row shows the same
        // name.
        itemView.findViewById<TextView>(R.id.tvName)!!.text =
            itemView.context.getString(com.valvonix.R.string.nick_korzhenevsky)
        itemView.findViewById<TextView>(R.id.tvDate)!!.text = item.model.formattedDate
    }
}
