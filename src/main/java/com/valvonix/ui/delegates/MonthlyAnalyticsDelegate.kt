/*
 * Builds an adapter delegate that renders MonthlyAnalyticsUIModel rows from their wrapped Article
 * and forwards row taps to the caller; bind refills every view each time a holder is reused.
 */
package com.valvonix.ui.delegates

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.valvonix.R
import com.valvonix.di.GlideApp
import com.valvonix.ext.parseHtml
import com.valvonix.feature.common.presentation.ui.view.EllipsizingTextView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer

fun monthlyAnalyticsDelegate(clickListener: (MonthlyAnalyticsUIModel) -> Unit): AdapterDelegate<List<Any>> {
    return adapterDelegateLayoutContainer<MonthlyAnalyticsUIModel, Any>(R.layout.item_monthly_analytics) {
        // Installed once per holder, but item is read at tap time, so the callback gets the
        // currently bound row.
        itemView.setOnClickListener { clickListener(item) }
        bind {
            itemView.findViewById<AppCompatTextView>(R.id.tvDescription)!!.text = item.model.title.parseHtml().toString()
            // Name and avatar come from fixed resources, identical for every row, not from the
            // Article.
            itemView.findViewById<EllipsizingTextView>(R.id.tvName)!!.text = itemView.context.getString(R.string.nick_korzhenevsky)
            itemView.findViewById<EllipsizingTextView>(R.id.tvDate)!!.text = item.model.getFormattedDate()
            GlideApp.with(itemView.context)
                .load(R.drawable.korzheminsky)
                .into(itemView.findViewById<ImageView>(R.id.ivAvatar))
        }
    }
}
