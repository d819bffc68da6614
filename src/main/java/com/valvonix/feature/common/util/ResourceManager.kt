/*
 * Wraps a Context so callers can fetch strings, colors, drawables and quantity strings by resource
 * id without holding a Context themselves. Colors and drawables go through ContextCompat, and
 * getDrawable keeps its nullable result. The overloads that take format arguments spread their
 * varargs straight into the platform formatting calls.
 */
package com.valvonix.feature.common.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

class ResourceManager(private val context: Context) {

    fun getString(@StringRes res: Int): String = context.getString(res)

    fun getString(@StringRes res: Int, vararg args: Any): String = context.getString(res, *args)

    fun getColor(@ColorRes res: Int) = ContextCompat.getColor(context, res)

    fun getDrawable(@DrawableRes res: Int): Drawable? = ContextCompat.getDrawable(context, res)

    fun getPlurals(@PluralsRes id: Int, quantity: Int, vararg formatArgs: Any): String = context.resources.getQuantityString(id, quantity, *formatArgs)

    fun getPlurals(@PluralsRes id: Int, quantity: Int): String = context.resources.getQuantityString(id, quantity)
}
