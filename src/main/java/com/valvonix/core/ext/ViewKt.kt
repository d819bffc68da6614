/*
 * Short View helpers for enabling, selecting, showing and hiding views, plus Int, Float and Double
 * conversions between pixels and dp based on the system display density.
 */
package com.valvonix.core.ext

import android.content.res.Resources
import android.view.View

fun View.enable() {
    isEnabled = true
}

fun View.disable() {
    isEnabled = false
}

fun View.select() {
    isSelected = true
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.isVisible(): Boolean {
    return visibility == View.VISIBLE
}

@Deprecated("Use pxToDpFloat()")
fun Int.pxToDp(): Int = (this / Resources.getSystem().displayMetrics.density).toInt()

fun Int.pxToDpFloat(): Float =
    this / Resources.getSystem().displayMetrics.density

/**
 * Adding 0.5 rounds to the nearest pixel. At density 2.75, 10 gives 28, while 10f.dpToPx()
 * truncates to 27.
 */
fun Int.dpToPx(): Int =
    (this * Resources.getSystem().displayMetrics.density + 0.5).toInt()

fun Float.dpToPx(): Int =
    (this * Resources.getSystem().displayMetrics.density).toInt()

fun Double.dpToPx(): Int =
    (this * Resources.getSystem().displayMetrics.density).toInt()
