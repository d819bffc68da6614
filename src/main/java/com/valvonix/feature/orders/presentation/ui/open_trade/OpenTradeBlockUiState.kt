/*
 * Holds the block's title text, which stays empty until the first account action is mapped.
 */
package com.valvonix.feature.orders.presentation.ui.open_trade

data class OpenTradeBlockUiState(
    val title: String = "",
)
