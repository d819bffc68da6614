package com.valvonix.feature.orders.presentation.ui

import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * Pairs a corner shape with whether a divider closes the row (where its bottom corners round).
 */
internal data class RoundedItemShape(
    val shape: RoundedCornerShape,
    val isNeedDivider: Boolean
)
