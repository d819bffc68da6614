/*
 * Renders a share link as a QR card and stores it as a PNG in the shared image collection.
 * saveQrToGallery drives the flow. createQrBitmap builds a 1080-pixel square card from a
 * background drawable, a white rounded panel and the QR from Utils.generateQrWithLogo.
 * saveBitmapToGallery then inserts a MediaStore row, writes the PNG and, on Android Q and later,
 * clears the pending flag. Any exception along the way ends up in the returned Result.
 */
package com.valvonix.feature.common.core.util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.createBitmap
import androidx.core.graphics.scale
import androidx.core.graphics.withSave
import com.valvonix.resource.R

class QrImageUtils {

    private fun createQrBitmap(
        context: Context,
        shareLink: String
    ): Bitmap {
        // The canvas is a fixed number of pixels, but the corner radius below is in dp times
        // density, so the outline's rounding varies by device.
        val space = 1080
        val radiusDp = 16f
        val bitmap = createBitmap(space, space)
        val canvas = Canvas(bitmap)

        val path = Path().apply {
            addRoundRect(RectF(0f, 0f, space.toFloat(), space.toFloat()), radiusDp * context.resources.displayMetrics.density, radiusDp * context.resources.displayMetrics.density, Path.Direction.CW)
        }
        canvas.save()
        // This clip stays in force for every later draw, so the background, panel and QR are all
        // cut to the rounded outline.
        canvas.clipPath(path)

        // Throws when the drawable cannot be resolved; saveQrToGallery turns that into a failed
        // Result.
        val backgroundDrawable = AppCompatResources.getDrawable(context, R.drawable.qr_share_background)
            ?: throw IllegalStateException("Background drawable not found")
        backgroundDrawable.setBounds(0, 0, space, space)
        backgroundDrawable.draw(canvas)

        // The 800-pixel QR is rescaled below, so this size sets the sampling resolution rather
        // than the final size.
        val qrBitmap = Utils.generateQrWithLogo(
            context, shareLink, 800,
            Utils.drawableToBitmap(context, R.drawable.ic_valvonix_logo)
        )

        val logoSizeFactor = 0.5f
        val yOffsetFactor = 0.02f

        val logoSize = (space * logoSizeFactor).toInt()
        val logoX = (space - logoSize) / 2f
        // Worked numbers: logoSize = 540, logoX = 270 and logoY = 270 - 21.6 = 248.4, so the panel
        // sits slightly above centre.
        val logoY = (space - logoSize) / 2f - space * yOffsetFactor

        val radiusLogo = 10 * context.resources.displayMetrics.density
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            style = Paint.Style.FILL
        }
        val rect = RectF(logoX, logoY, logoX + logoSize, logoY + logoSize)
        canvas.drawRoundRect(rect, radiusLogo, radiusLogo, paint)

        // The QR is scaled to 90% of the panel, 486 pixels, leaving a white border; qrX = (1080 -
        // 486) / 2 = 297 and qrY = 248.4 + 27 = 275.4.
        val scaledLogo = qrBitmap.scale((logoSize * 0.9f).toInt(), (logoSize * 0.9f).toInt())
        val qrX = (space - scaledLogo.width) / 2f
        val qrY = logoY + (logoSize - scaledLogo.height) / 2f
        val radiusQr = 2 * context.resources.displayMetrics.density

        val qrRect = RectF(qrX, qrY, qrX + scaledLogo.width, qrY + scaledLogo.height)
        val qrPath = Path().apply { addRoundRect(qrRect, radiusQr, radiusQr, Path.Direction.CW) }

        // withSave limits the rounded QR clip to this one draw and restores the canvas afterwards.
        canvas.withSave {
            clipPath(qrPath)
            drawBitmap(scaledLogo, qrX, qrY, null)
        }

        return bitmap
    }

    private fun saveBitmapToGallery(
        bitmap: Bitmap,
        fileName: String,
        context: Context
    ): Uri {
        val contentResolver = context.contentResolver
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On Android Q and later, the file goes into a ValvoNix folder under Pictures and
                // is marked pending, so other apps do not see it until writing finishes.
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/ValvoNix")
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }
        }

        // A null URI means no row was created, so nothing is written.
        val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            ?: throw IllegalStateException("Failed to create MediaStore record")

        // PNG is lossless, so the quality value 100 does not change the output. A null stream or a
        // failed compress throws.
        contentResolver.openOutputStream(uri)?.use { outputStream ->
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                throw IllegalStateException("Failed to save bitmap")
            }
        } ?: throw IllegalStateException("Failed to open output stream")

        // Clearing IS_PENDING publishes the finished image. Before Q no pending flag was set, so
        // no update is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val updateValues = ContentValues().apply { put(MediaStore.MediaColumns.IS_PENDING, 0) }
            contentResolver.update(uri, updateValues, null, null)
        }

        return uri
    }

    fun saveQrToGallery(
        context: Context,
        shareLink: String,
        fileName: String
    ): Result<Unit> {
        // runCatching wraps both steps, and map discards the Uri, so callers learn only success or
        // the caught exception.
        return runCatching {
            val bitmap = createQrBitmap(context = context, shareLink = shareLink)
            saveBitmapToGallery(bitmap = bitmap, fileName = fileName, context = context)
        }.map { }
    }
}
