/*
 * Adapter delegate that inflates the empty-result row for EmptyResultUIModel items and binds no
 * data.
 */
package com.valvonix.quotes.presentation.ui.delegates

import com.valvonix.quotes.R
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer

fun emptyResultDelegate(): AdapterDelegate<List<Any>> = adapterDelegateLayoutContainer<EmptyResultUIModel, Any>(
    R.layout.item_emty_result
) {
    bind { }
}
