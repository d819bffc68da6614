/*
 * Renders Group items as chips that show each group's name and checked state, and passes taps to
 * the supplied listener.
 */
package com.valvonix.quotes.presentation.ui.delegates

import com.valvonix.R
import com.valvonix.feature.common.ca.domain.model.Group
import com.google.android.material.chip.Chip
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer

fun tradingChipsDelegate(clickListener: (Group) -> Unit): AdapterDelegate<List<Any>> =
    adapterDelegateLayoutContainer<Group, Any>(R.layout.item_chip) {

        // Set once per view holder, but this.item is read at click time, so a tap reports the
        // Group currently bound.
        itemView.setOnClickListener { clickListener(this.item) }

        // Payloads are ignored, so every bind rewrites both the checked state and the text.
        bind { diffPayloads ->
            val item = this.item
            itemView.findViewById<Chip>(R.id.chip).apply {
                isChecked = item.isChecked
                text = item.name
            }
        }
    }
