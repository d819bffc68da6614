/*
 * The dashed paint is built once. Each onDraw sets the stroke width to the current height, so the
 * line follows size changes.
 */
package com.valvonix.feature.common.presentation.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** A horizontal dashed line across the middle of the view, in the view's height as stroke. */
class DashedLine @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {
    /**
     * Dash and gap lengths are both 4 dp in pixels, for example 12 px at density 3.
     */
    private val dash = 4 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = 0xFFBDBDBD.toInt()
        pathEffect = DashPathEffect(floatArrayOf(dash, dash), 0f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A stroke as thick as the view, drawn at half its height, fills the view top to bottom.
        // At height 2 px it is drawn at y = 1 and covers 0 to 2.
        paint.strokeWidth = height.toFloat()
        canvas.drawLine(0f, height / 2f, width.toFloat(), height / 2f, paint)
    }
}
