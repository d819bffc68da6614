/*
 * Builds a list-adapter delegate that shows a Resolution's name and sets the row's selected state
 * from isSelected. A tap passes the bound item to clickListener.
 */
package com.valvonix.ui.delegates

import com.valvonix.R
import com.valvonix.data.model.Resolution
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer
import kotlinx.android.synthetic.main.item_resolution.view.*

fun resolutionDelegate(clickListener: (Resolution) -> Unit) = adapterDelegateLayoutContainer<Resolution, Any>(
    R.layout.item_resolution
) {
    itemView.setOnClickListener { clickListener(item) }

    bind {
        itemView.isSelected = item.isSelected
        itemView.tvName.text = item.name
    }
}
