/*
 * Rasterizes a drawable resource into a new ARGB_8888 bitmap at the drawable's intrinsic size.
 */
package com.valvonix.core.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

fun getBitmapFromImage(context: Context, @DrawableRes drawable: Int): Bitmap {
    // The !! throws if the id resolves to no drawable.
    val drawableImage = ContextCompat.getDrawable(context, drawable)!!
    val bitmap = Bitmap.createBitmap(
        drawableImage.intrinsicWidth,
        drawableImage.intrinsicHeight, Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    // Without these bounds the drawable would draw nothing onto the canvas.
    drawableImage.setBounds(0, 0, canvas.width, canvas.height)
    drawableImage.draw(canvas)
    return bitmap
}
