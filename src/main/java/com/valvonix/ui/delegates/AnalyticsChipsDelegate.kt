/*
 * Builds a list delegate that shows each ChipItem as a colored chip and passes row taps to the
 * given callback; the bind block copies the item's color, checked state and name onto the chip.
 */
package com.valvonix.ui.delegates

import com.valvonix.R
import com.valvonix.data.model.ChipItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer
import kotlinx.android.synthetic.main.item_chip_colored.view.*

fun analyticsChipsDelegate(
    clickListener: (chip: ChipItem) -> Unit
): AdapterDelegate<List<Any>> {

    return adapterDelegateLayoutContainer<ChipItem, Any>(R.layout.item_chip_colored) {
        // Set once per view holder, but it reads item on each tap, so a recycled row reports the
        // chip it currently shows.
        itemView.setOnClickListener { clickListener.invoke(this.item)  }
        bind {
            itemView.chip.chipBackgroundColor = item.colorStateList
            itemView.chip.isChecked = item.isChecked
            itemView.chip.text = item.name
        }
    }
}
