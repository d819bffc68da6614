/*
 * Builds an adapter delegate that shows each Group in a List<Any> as a chip from item_chip, with
 * its name and checked state, and passes clicks to the caller.
 */
package com.valvonix.ui.delegates

import com.valvonix.R
import com.valvonix.feature.common.ca.domain.model.Group
import com.google.android.material.chip.Chip
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer

fun tradingChipsDelegate(clickListener: (Group) -> Unit): AdapterDelegate<List<Any>> =
    adapterDelegateLayoutContainer<Group, Any>(R.layout.item_chip) {
        // The listener is attached once per view holder but reads item when clicked, so it reports
        // whichever Group is bound at that moment.
        itemView.setOnClickListener { clickListener.invoke(item) }
        bind {
            itemView.findViewById<Chip>(R.id.chip)!!.isChecked = item.isChecked
            itemView.findViewById<Chip>(R.id.chip)!!.text = item.name
        }
    }
