/*
 * Abstract clickable span whose text color follows a pressed flag; setPressed records the state
 * and updateDrawState applies it on the next redraw.
 */
package com.valvonix.core.util

import android.text.TextPaint
import android.text.style.ClickableSpan

abstract class TouchableSpan(
    private val mNormalTextColor: Int,
    private val mPressedTextColor: Int
) : ClickableSpan() {
    private var mIsPressed = false
    open fun setPressed(isSelected: Boolean) {
        mIsPressed = isSelected
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = if (mIsPressed) mPressedTextColor else mNormalTextColor
        // Clears the underline that ClickableSpan's default draw state turns on.
        ds.isUnderlineText = false
    }
}
