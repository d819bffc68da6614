/*
 * Shared helpers: turning drawable resources into bitmaps, drawing a QR code with a centred logo,
 * reading endpoint values from ConfigInteractor, finding the device's IPv4 address, and small
 * Kotlin extensions for conditional blocks and IO coroutines. drawableToBitmap and
 * generateQrWithLogo work as a pair: the first supplies the logo bitmap that the second stamps
 * into the QR. The object holds no state of its own.
 */
package com.valvonix.feature.common.core.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.createBitmap
import androidx.core.graphics.scale
import androidx.core.graphics.set
import com.valvonix.domain.config.domain.interactor.ConfigInteractor
import com.valvonix.resource.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketException
import java.util.EnumMap
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

object Utils {
    /**
     * Renders the drawable at its intrinsic size, falling back to 100 pixels per side when it
     * reports none, as colour drawables do with -1. An unresolved resource raises
     * IllegalStateException through error.
     */
    fun drawableToBitmap(context: Context, @DrawableRes drawableRes: Int): Bitmap {
        return AppCompatResources.getDrawable(context, drawableRes)
            ?.let { drawable ->
                val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 100
                val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 100
                createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
                    val canvas = Canvas(this)
                    drawable.setBounds(0, 0, canvas.width, canvas.height)
                    drawable.draw(canvas)
                }
            } ?: error("Drawable not found: $drawableRes")
    }

    fun generateQrWithLogo(
        context: Context,
        text: String,
        size: Int,
        logoBitmap: Bitmap,
        logoScale: Float = 0.2f
    ): Bitmap {
        // High error correction keeps the code readable even though the logo covers its centre;
        // the margin is counted in modules, not pixels.
        val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java).apply {
            put(EncodeHintType.CHARACTER_SET, "UTF-8")
            put(EncodeHintType.MARGIN, 2)
            put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H)
        }
        // encode can throw WriterException, for example when the text is too long for a QR code at
        // level H.
        val bitMatrix = MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints)
        val bitmap = createBitmap(size, size, Bitmap.Config.ARGB_8888)

        // Each pixel is set on its own, dark for set matrix bits and white otherwise, so the work
        // grows with the square of size.
        for (x in 0 until size) {
            for (y in 0 until size) {
                bitmap[x, y] = context.getColor(
                    if (bitMatrix[x, y]) R.color.black1 else R.color.white
                )
            }
        }

        val canvas = Canvas(bitmap)
        // With size 800 and the default scale 0.2, logoSize = 160 and left = top = 320, so the
        // white backing spans 304 to 496 once the 16-pixel padding is added.
        val logoSize = (size * logoScale).toInt()
        val left = (size - logoSize) / 2f
        val top = (size - logoSize) / 2f
        val rect = RectF(left, top, left + logoSize, top + logoSize)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = context.getColor(R.color.white)
        }
        val padding = 16f
        canvas.drawRoundRect(
            rect.left - padding, rect.top - padding,
            rect.right + padding, rect.bottom + padding,
            32f, 32f, paint
        )

        // The logo is stretched to a square, so a non-square source loses its aspect ratio.
        val scaledLogo = logoBitmap.scale(logoSize, logoSize)
        canvas.drawBitmap(scaledLogo, left, top, null)

        return bitmap
    }


    fun getHost(): String {
        return ConfigInteractor.config.configPlatform.configEndPoint.webViewUrl
    }

    /**
     * Returns the first non-loopback IPv4 address in enumeration order. It returns null when there
     * is no such address, when enumeration returns null, or when a SocketException or
     * SecurityException is thrown.
     */
    fun getIpv4HostAddress(): String? = try {
        NetworkInterface.getNetworkInterfaces()?.toList()?.flatMap { networkInterface ->
            networkInterface.inetAddresses?.toList().orEmpty().filter { inetAddress ->
                !inetAddress.isLoopbackAddress && inetAddress is Inet4Address
            }
        }?.firstOrNull()?.hostAddress
    } catch (_: SocketException) {
        null
    } catch (_: SecurityException) {
        null
    }

    fun getWebinarUrl(): String? {
        val url = ConfigInteractor.getConfig().configPlatform.configEndPoint.webinarUrl
        return if (url.isNullOrEmpty() || url.startsWith("http://") || url.startsWith("https://")) url else "http://$url"
    }

    /**
     * Runs block only for a non-null, non-blank string. The block's result is dropped, because the
     * function itself returns Unit.
     */
    inline fun <R> String?.isNotBlankNull(block: (nonNullString: String) -> R) {
        takeIf { it?.isNotBlank() == true }
            ?.let(block)
    }

    fun CoroutineScope.launchIO(
        context: CoroutineContext = EmptyCoroutineContext,
        handler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, throwable -> Timber.e(throwable) },
        func: suspend () -> Unit
    ): Job = launch(handler + context + Dispatchers.IO) {
        func()
    }
}
