/*
 * Looks up color and drawable resources by name or by id in the app package, and builds two-state
 * color lists whose checked color is always gray10 and whose enabled color is the requested one.
 */
package com.valvonix.ext

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.valvonix.R

fun Context.createColorList(resIdName: String): ColorStateList {
    // getIdentifier returns 0 when no color of that name exists.
    val myColor: Int = resources.getIdentifier(resIdName, "color", packageName)

    // States are matched in order, so a view that is both checked and enabled takes the first
    // entry, gray.
    val states = arrayOf(
        intArrayOf(android.R.attr.state_checked),
        intArrayOf(android.R.attr.state_enabled)
    )
    val colors = intArrayOf(
        ContextCompat.getColor(this, R.color.gray10),
        ContextCompat.getColor(this, myColor)
    )

    return ColorStateList(states, colors)
}

fun Context.colorIdByName(resIdName: String): Int {
    return resources.getIdentifier(resIdName, "color", packageName)
}

/**
 * Builds the same two-state list as the name-based overload, from an id the caller has already
 * resolved.
 */
fun Context.createColorList(resId: Int): ColorStateList {
    val states = arrayOf(
        intArrayOf(android.R.attr.state_checked),
        intArrayOf(android.R.attr.state_enabled)
    )
    val colors = intArrayOf(
        ContextCompat.getColor(this, R.color.gray10),
        ContextCompat.getColor(this, resId)
    )

    return ColorStateList(states, colors)
}

fun Context.getDrawableByName(name: String): Drawable? {
    try {
        // "do" and "li" are stored with a trailing underscore in the drawable names
        val fname = name.trim().lowercase().run { if (this == "do" || this == "li") this.plus("_") else this }
        val resID: Int = resources.getIdentifier(fname, "drawable", packageName)
        return ContextCompat.getDrawable(this, resID)
    } catch (e: Exception) {
        return ColorDrawable(Color.TRANSPARENT)
    }
}

fun Context.getColorByName(resIdName: String): Int {
    val resID: Int = resources.getIdentifier(resIdName, "color", packageName)
    return ContextCompat.getColor(this, resID)
}

fun Context.getColorById(resId: Int): Int {
    return ContextCompat.getColor(this, resId)
}
