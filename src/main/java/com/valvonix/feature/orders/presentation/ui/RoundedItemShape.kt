package com.valvonix.feature.orders.presentation.ui

import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * Pairs a corner shape with whether its bottom corners are rounded.
 */
internal data class RoundedItemShape(
    val shape: RoundedCornerShape,
    val isBottomRounded: Boolean
)
