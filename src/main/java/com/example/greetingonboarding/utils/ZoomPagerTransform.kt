/*
 * ViewPager2 transformer that shrinks, fades and pulls pages toward the centre as they move away
 * from it, and hides pages more than one position off.
 */
package com.example.greetingonboarding.utils

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.max

class ZoomPagerTransform : ViewPager2.PageTransformer {

    override fun transformPage(view: View, position: Float) {
        val pageWidth = view.width
        val pageHeight = view.height

        if (position < -1) {
            view.alpha = 0f
        } else if (position <= 1) {
            // Scale reaches its 0.85 floor at distance 0.15. At 0.1 the scale is 0.9 and the alpha
            // is 0.7 + (0.05/0.15)×0.3 = 0.8.
            val scaleFactor = max(MIN_SCALE, 1 - abs(position))
            val vertMargin = pageHeight * (1 - scaleFactor) / 2
            val horzMargin = pageWidth * (1 - scaleFactor) / 2

            // Shifts the shrunken page toward the centre by its side margin less half its top
            // margin.
            view.translationX = if (position < 0) {
                horzMargin - vertMargin / 2
            } else {
                -horzMargin + vertMargin / 2
            }

            view.scaleX = scaleFactor
            view.scaleY = scaleFactor

            view.alpha = (MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA))

        } else {
            view.alpha = 0f
        }
    }

    companion object {
        private const val MIN_SCALE = 0.85f
        private const val MIN_ALPHA = 0.7f
    }
}
