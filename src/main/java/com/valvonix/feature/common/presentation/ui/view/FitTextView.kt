/*
 * Fits a string into a text view's measured height by capping the line count and ending with an
 * ellipsis. fitText only stores the string and marks it pending, and the next onDraw applies it
 * once. isDrawn stops later draws from applying the same text again.
 */
package com.valvonix.feature.common.presentation.ui.view

import android.content.Context
import android.graphics.Canvas
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class FitTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var mText: String = ""
    /**
     * False while text from fitText is still to be applied; set true in onDraw once applied.
     */
    private var isDrawn = false

    fun fitText(text: String) {
        // Passing the same string again leaves isDrawn unchanged, so text already applied is not
        // applied again.
        if (mText != text) {
            isDrawn = false
        }
        mText = text
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Limit the text to as many lines as fit into the measured height
        val heightLimit = measuredHeight
        // Integer division drops the remainder; for example, a height of 100 px with a line height
        // of 24 px gives 4 lines.
        val linesCount = heightLimit / lineHeight
        if (!isDrawn) {
            setText(mText)
            ellipsize = TextUtils.TruncateAt.END
            maxLines = linesCount
            isDrawn = true
        }
    }
}
