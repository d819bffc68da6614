/*
 * A clickable text span that draws in one of two colours depending on a pressed flag and turns off
 * the default underline.
 */
package com.valvonix.util

import android.text.TextPaint
import android.text.style.ClickableSpan

abstract class TouchableSpan(private val mNormalTextColor: Int, private val mPressedTextColor: Int) : ClickableSpan() {

  /**
   * Read only in updateDrawState, so a change shows on the span's next redraw.
   */
  private var mIsPressed: Boolean = false

  open fun setPressed(isSelected: Boolean) {
    mIsPressed = isSelected
  }

  override fun updateDrawState(ds: TextPaint) {
    super.updateDrawState(ds)
    ds.color = if (mIsPressed) mPressedTextColor else mNormalTextColor
    ds.isUnderlineText = false
  }
}
