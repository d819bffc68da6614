/*
 * Draws a drawable resource into a new ARGB_8888 bitmap at the drawable's intrinsic size.
 */
package com.valvonix.core.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

object ImageUtils {
    fun getBitmapFromImage(context: Context, drawable: Int): Bitmap {
        val image: Drawable = ContextCompat.getDrawable(context, drawable)!!

        val bitmap = Bitmap.createBitmap(image.intrinsicWidth, image.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // A drawable paints only inside its bounds, so they are set to the whole canvas to fill
        // the bitmap.
        image.setBounds(0, 0, canvas.width, canvas.height)
        image.draw(canvas)

        return bitmap
    }
}
