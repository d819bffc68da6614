/*
 * Wraps a Context so callers can fetch strings, colours, drawables and plural strings by resource
 * id without holding the Context themselves, and ContextCompat handles the colour and drawable
 * lookups across API levels.
 */
package com.valvonix.util

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

class ResourceManager(private val context: Context) {

  fun getString(res: Int) = context.getString(res)

  fun getString(res: Int, vararg args: Any) = context.getString(res, *args)

  fun getColor(res: Int) = ContextCompat.getColor(context, res)

  fun getDrawable(res: Int): Drawable? = ContextCompat.getDrawable(context, res)

  fun getPlurals(id: Int, quantity: Int, vararg formatArgs: Any) =
    context.resources.getQuantityString(id, quantity, *formatArgs)

  fun getPlurals(id: Int, quantity: Int) =
    context.resources.getQuantityString(id, quantity)

}
