/*
 * View helpers for visibility, layout inflation and field text, plus a dp-to-pixel conversion.
 */
package com.valvonix.core.util.ext

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.google.android.material.textfield.TextInputLayout

fun View.visible() { visibility = View.VISIBLE }
fun View.gone() { visibility = View.GONE }
fun View.toggleVisibility(visible: Boolean, visibilityWhenFalse: Int = View.GONE) {
    visibility = if (visible) View.VISIBLE else visibilityWhenFalse
}

/**
 * attachToRoot is false, so the caller must add the returned view.
 */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int): View = LayoutInflater.from(context).inflate(layoutRes, this, false)

fun TextInputLayout?.getText(): String = (this?.editText?.text ?: "").toString()

/**
 * Uses system density and truncates: 1.5 dp at density 2.75 gives 4.
 */
fun dpToPx(dp: Number): Int = (dp.toFloat() * Resources.getSystem().displayMetrics.density).toInt()
@JvmName("numberDpToPx")
fun Number.dpToPx(): Int = dpToPx(this)
