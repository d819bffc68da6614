/*
 * Adapter delegate drawing each ChipItem as a chip and passing taps on the row to the caller.
 */
package com.valvonix.ui.delegates

import com.valvonix.R
import com.valvonix.data.model.ChipItem
import com.google.android.material.chip.Chip
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer

fun newsChipsDelegate(clickListener: (ChipItem) -> Unit): AdapterDelegate<List<Any>> {
    return adapterDelegateLayoutContainer<ChipItem, Any>(R.layout.item_chip) {
        itemView.setOnClickListener { clickListener(item) }
        bind {
            // Checked state is reset from the item on every bind, so a reused view never keeps
            // another item's check.
            itemView.findViewById<Chip>(R.id.chip)!!.isChecked = item.isChecked
            itemView.findViewById<Chip>(R.id.chip)!!.text = item.name
        }
    }
}
