/*
 * Builds an adapter delegate that shows each Resolution as an item_resolution row, marked selected
 * from its flag and labelled with its period name.
 */
package com.valvonix.feature.common.presentation.ui.delegates

import android.widget.TextView
import com.valvonix.feature.common.R
import com.valvonix.feature.common.ca.domain.model.Resolution
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer

fun resolutionDelegate(clickListener: (Resolution) -> Unit): AdapterDelegate<List<Any>> =
    adapterDelegateLayoutContainer<Resolution, Any>(R.layout.item_resolution) {
        // Set once per view holder, but item is read at click time, so the click reports whichever
        // Resolution is currently bound.
        itemView.setOnClickListener {
            clickListener.invoke(item)
        }

        bind {
            with(itemView) {
                this.isSelected = item.isSelected
                findViewById<TextView>(R.id.tvName).text = item.resolutionPeriod.periodName
            }
        }
    }
