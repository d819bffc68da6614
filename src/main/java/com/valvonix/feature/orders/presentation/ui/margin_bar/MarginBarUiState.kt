/*
 * Holds the margin bar's display state; its defaults give blank texts, zero progress, hidden, and
 * a no-op click.
 */
package com.valvonix.feature.orders.presentation.ui.margin_bar

data class MarginBarUiState(
    val margin: String = "",
    val freeMargin: String = "",
    val progress: Float = 0f,
    val isVisible: Boolean = false,
    val isColumn: Boolean = false,
    val onClickMarginInfo: () -> Unit = {}
)
