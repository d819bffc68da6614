/*
 * The target view's offset, integer size, and a separate radius for each of its four corners.
 */
package com.valvonix.tooltip.domain.entity

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize

data class ViewData(
    val offset: Offset,
    val size: IntSize,
    val topStartCornerRadius: Int,
    val topEndCornerRadius: Int,
    val bottomEndCornerRadius: Int,
    val bottomStartCornerRadius: Int,
)
