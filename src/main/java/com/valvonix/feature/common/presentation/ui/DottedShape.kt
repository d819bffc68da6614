/*
 * Builds a Compose Shape that fills its bounds with a row of evenly spaced, full-height rectangles
 * for drawing dashed lines. The requested step in Dp is turned into pixels and rounded to a whole
 * number of steps, so the dashes exactly span the width. Each step's first half is filled and its
 * second half left empty.
 */
package com.valvonix.feature.common.presentation.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

import kotlin.math.roundToInt

internal data class DottedShape private constructor(
    val step: Dp,
) : Shape {

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline.Generic {
        val path = Path()

        val stepPx = with(density) { step.toPx() }
        // Rounding makes the steps fit the width exactly, for example width 100px with step 12px
        // gives 8.33, rounded to 8 steps of 12.5px, each with a 6.25px dash.
        val stepCount = (size.width / stepPx).roundToInt()
        val actualStep = size.width / stepCount

        // each dash fills the first half of its step
        val dashSize = Size(actualStep / 2, size.height)
        // When the width is under half a step, stepCount rounds to 0 and no rectangle is added.
        for (index in 0 until stepCount) {
            path.addRect(
                Rect(
                    offset = Offset(x = index * actualStep, y = 0f),
                    size = dashSize
                )
            )
        }
        path.close()
        return Outline.Generic(path)
    }
}
