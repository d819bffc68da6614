/*
 * Shows each ChipItem in item_chip, copying its checked state and name onto the chip, and passes
 * the item to clickListener on tap.
 */
package com.valvonix.feature.article.ca.view.ui.delegates

import com.valvonix.R
import com.valvonix.feature.article.ca.domain.model.ChipItem
import com.google.android.material.chip.Chip
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer

fun newsChipsDelegate(
    clickListener: (ChipItem) -> Unit,
) = adapterDelegateLayoutContainer<ChipItem, Any>(R.layout.item_chip) {
    itemView.setOnClickListener {
        // item is read at click time, so the currently bound ChipItem is reported.
        clickListener(item)
    }
    bind {
        itemView.findViewById<Chip>(R.id.chip)!!.isChecked = item.isChecked
        itemView.findViewById<Chip>(R.id.chip)!!.text = item.name
    }
}
