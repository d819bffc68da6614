/*
 * Shows item_trading_header for each HeaderUIModel; the empty bind sets nothing from the item, so
 * the row shows only the layout's own content.
 */
package com.valvonix.ui.delegates

import com.valvonix.R
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer

fun tradingHeaderDelegate(): AdapterDelegate<List<Any>> =
    adapterDelegateLayoutContainer<HeaderUIModel, Any>(R.layout.item_trading_header) {
        bind {}
    }
