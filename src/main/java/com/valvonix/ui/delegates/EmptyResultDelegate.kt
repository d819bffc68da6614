/*
 * Adapter delegate rendering a static layout for EmptyResultUIModel items; bind is empty since
 * nothing depends on item data.
 */
package com.valvonix.ui.delegates

import com.valvonix.R
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer

fun emptyResultDelegate(): AdapterDelegate<List<Any>> {
    return adapterDelegateLayoutContainer<EmptyResultUIModel, Any>(R.layout.item_emty_result) {
        bind {
        }
    }
}
