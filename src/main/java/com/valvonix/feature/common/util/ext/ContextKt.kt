/*
 * Context helpers that look up color and drawable resources by name at runtime through
 * getIdentifier, and build two-state ColorStateLists from them.
 */
package com.valvonix.feature.common.util.ext

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.valvonix.feature.common.R

import java.util.Locale

/**
 * The name must exist: getIdentifier gives 0 for unknown names, and getColor rejects 0 by
 * throwing.
 */
fun Context.getColorByName(resIdName: String): Int {
    val resId = resources.getIdentifier(resIdName, "color", packageName)
    return ContextCompat.getColor(this, resId)
}

fun Context.getColorById(resId: Int): Int {
    return ContextCompat.getColor(this, resId)
}

fun Context.getDrawableByName(name: String): Drawable? {
    // An unknown drawable name resolves to id 0, which makes getDrawable throw, and this returns a
    // transparent ColorDrawable. For example, " Do " becomes "do_".
    return try {
        // Drawables for "do" and "li" are stored with a trailing underscore
        val fixedName = name.trim().lowercase(Locale.getDefault()).let { normalized ->
            when (normalized) {
                "do", "li" -> "${normalized}_"
                else -> normalized
            }
        }

        val resId = resources.getIdentifier(fixedName, "drawable", packageName)
        ContextCompat.getDrawable(this, resId)
    } catch (_: Exception) {
        ColorDrawable(0)
    }
}

fun Context.createColorList(resIdName: String): ColorStateList {
    val resId = colorIdByName(resIdName)
    // ColorStateList uses the first matching row, so a checked, enabled view gets gray10 rather
    // than the named color.
    val states = arrayOf(
        intArrayOf(android.R.attr.state_checked),
        intArrayOf(android.R.attr.state_enabled)
    )
    val colors = intArrayOf(
        getColorById(R.color.gray10),
        getColorById(resId)
    )
    return ColorStateList(states, colors)
}

fun Context.createColorList(resId: Int): ColorStateList {
    val states = arrayOf(
        intArrayOf(android.R.attr.state_checked),
        intArrayOf(android.R.attr.state_enabled)
    )
    val colors = intArrayOf(
        getColorById(R.color.gray10),
        getColorById(resId)
    )
    return ColorStateList(states, colors)
}

/**
 * Returns 0 when no color has this name in the app package.
 */
fun Context.colorIdByName(resIdName: String): Int {
    return resources.getIdentifier(resIdName, "color", packageName)
}
