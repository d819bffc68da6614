package com.valvonix.quotes.presentation.ui.delegates

import com.valvonix.quotes.R
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer

/**
 * Handles only HeaderUIModel items of the mixed list; other item types go to other delegates.
 */
fun tradingHeaderDelegate(): AdapterDelegate<List<Any>> = adapterDelegateLayoutContainer<HeaderUIModel, Any>(
    R.layout.item_trading_header) {
    // The header layout is static, nothing to bind
    bind {
    }
}
