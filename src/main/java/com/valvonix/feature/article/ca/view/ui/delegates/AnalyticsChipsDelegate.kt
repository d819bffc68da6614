/*
 * Supplies a list adapter delegate that claims ChipItem entries of a mixed List<Any>, inflates the
 * coloured chip layout and binds each item's colour, checked state and name to its Chip.
 */
package com.valvonix.feature.article.ca.view.ui.delegates

import android.view.LayoutInflater
import com.valvonix.R
import com.valvonix.feature.article.ca.domain.model.ChipItem
import com.google.android.material.chip.Chip
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.DslLayoutContainerListAdapterDelegate

fun analyticsChipsDelegate(clickListener: (ChipItem) -> Unit): AdapterDelegate<List<Any>> {
    return DslLayoutContainerListAdapterDelegate<ChipItem, Any>(
        R.layout.item_chip_colored,
        { item, _, _ -> item is ChipItem },
        {
            // Set once when the holder is created. Item is read at click time, so the listener
            // reports whichever item is currently bound.
            itemView.setOnClickListener { clickListener(item) }
            bind {
                // The safe call means a layout without the chip id binds nothing instead of
                // crashing.
                itemView.findViewById<Chip>(R.id.chip)?.apply {
                    chipBackgroundColor = item.colorStateList
                    isChecked = item.isChecked
                    text = item.name
                }
            }
        },
        { parent, layoutRes ->
            LayoutInflater.from(parent.context).inflate(
                layoutRes,
                parent,
                false
            )
        }
    )
}
