/*
 * Collects standalone Android helpers in one singleton. They cover bitmap compression and Base64
 * data URIs, content-URI reads and writes, Glide bitmap loading, soft-keyboard control, download
 * queuing, epoch-second dates, span styling of decimal strings, a space-stripping input filter,
 * links built from the configured web host, intent launchers, coroutine launchers and QR
 * rendering. The helpers do not call each other, except that the two history links use getHost and
 * convertDate uses a lazily cached zone offset. The host, history-link and webinar helpers read
 * ConfigInteractor.config on every call, so that config must be populated before they run.
 */
package com.valvonix.feature.common.util

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Parcel
import android.os.Parcelable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.Base64
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.valvonix.core.util.ext.isEven
import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.config.domain.interactor.ConfigInteractor
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix

import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InterruptedIOException
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

object Utils {

    private val gson = Gson()
    /**
     * Computed once, on the first convertDate call, and kept for the life of the process, so a
     * later change of device time zone or DST is not reflected.
     */
    private val offset by lazy { getGmtOffset() }
    private val allowedFeaturesInteractor: AllowedFeaturesInteractor by lazy { AllowedFeaturesInteractor() }
    const val NAV_STATE = "NAV_STATE"

    /**
     * Makes CookieManager write its in-memory cookies to persistent storage now instead of waiting
     * for its periodic sync.
     */
    fun flushCookies() {
        Timber.e("Cookies flushCookies")
        CookieManager.getInstance().flush()
    }

    /**
     * Returns the screen width in density-independent pixels as a Float, for example 1080 px at
     * density 3.0 gives 360.0.
     */
    fun getDisplayWidth(context: Context) =
        context.resources.displayMetrics.run {
            widthPixels / density
        }

    /**
     * Scans every network interface and returns the host address of the first non-loopback IPv4
     * address. The non-local return inside map leaves the function at the first match. No match, a
     * SocketException and a SecurityException all produce null.
     */
    fun getIpv4HostAddress(): String? {
        try {
            NetworkInterface.getNetworkInterfaces()?.toList()?.map { networkInterface ->
                networkInterface.inetAddresses?.toList()?.find {
                    !it.isLoopbackAddress && it is Inet4Address
                }?.let { return it.hostAddress }
            }
        } catch (ignored: SocketException) {
        } catch (ignored: SecurityException) {
        }
        return null
    }

    /**
     * Returns false when no InputMethodManager is available, otherwise the boolean from
     * showSoftInput or hideSoftInputFromWindow. A show request whose requestFocus fails falls
     * through to hiding.
     */
    fun View.visibleSoftKeyboard(context: Context, isShow: Boolean) =
        when (val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager) {
            null ->
                false

            else ->
                if (isShow && requestFocus()) {
                    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                } else {
                    imm.hideSoftInputFromWindow(windowToken, 0)
                }
        }

    /**
     * Builds an android.resource URI that addresses a resource of this app's package by numeric
     * id. A NullPointerException during parsing yields null.
     */
    fun Context.getRingtoneUri(idRes: Int) =
        try {
            Uri.parse("android.resource://$packageName/$idRes")
        } catch (ignored: NullPointerException) {
            null
        }

    /**
     * Uses Long integer division. The ratio is byteCount / desiredSizeBytes, with 1 used when that
     * ratio is 0 or negative, and the quality is 100 / ratio. For 4,000,000 bytes and a target of
     * 1,000,000 the ratio is 4 and the quality 25. A bitmap already under the target gets 100, and
     * a ratio over 100 gives 0. A desiredSizeBytes of 0 throws ArithmeticException.
     */
    fun Bitmap.determinedPercentCompress(desiredSizeBytes: Long) =
        (100L.div(byteCount.div(desiredSizeBytes).takeIf { it > 0 } ?: 1).takeIf { it in 0L..100L } ?: 100L).toInt()

    /**
     * Produces a JPEG data URI. Base64.DEFAULT wraps the encoded text with line breaks.
     * base64JpegToBitmap reverses this.
     */
    fun Bitmap.toBase64CompressJpeg(quality: Int = 100) =
        "data:image/jpeg;base64," + Base64.encodeToString(ByteArrayOutputStream().let {
            compress(Bitmap.CompressFormat.JPEG, quality, it)
            it.toByteArray()
        }, Base64.DEFAULT)

    fun Bitmap.toCompressJpeg(quality: Int = 100) =
        ByteArrayOutputStream().let {
            compress(Bitmap.CompressFormat.JPEG, quality, it)
            it.toByteArray()
        }

    /**
     * Same bytes as toCompressJpeg at quality 100, but the stream is closed through use.
     */
    fun Bitmap.toBytes() =
        ByteArrayOutputStream().use {
            compress(Bitmap.CompressFormat.JPEG, 100, it)
            it.toByteArray()
        }

    /**
     * Reads the whole content into memory. Returns null if the provider gives no stream, if the
     * file is not found or if the read is interrupted; any other IOException propagates.
     */
    fun loadBytesByUri(context: Context, uri: Uri) =
        try {
            Timber.d("loadBytesByUri:address: $uri")
            context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
        } catch (ignored: FileNotFoundException) {
            null
        } catch (ignored: InterruptedIOException) {
            null
        }

    /**
     * Writes at a fixed quality of 95, which PNG ignores. The result is false only on an
     * IOException, so a null stream or a false return from compress still yields true.
     */
    fun saveByUri(context: Context, bitmap: Bitmap, format: Bitmap.CompressFormat, uri: Uri) =
        try {
            Timber.d("saveByUri:address: $uri")
            context.contentResolver.openOutputStream(uri)
                ?.use { bitmap.compress(format, 95, it) }
            true
        } catch (ignored: IOException) {
            false
        }

    /**
     * Loads the URL as a bitmap scaled to fit inside the target and passes it, or null on failure,
     * to call. Returning true from onResourceReady marks the result as consumed by the listener.
     * Returning false from onLoadFailed lets Glide continue its normal failure handling.
     */
    fun asyncLoadImage(context: Context, url: String, call: (bitmap: Bitmap?) -> Unit) {
        Glide.with(context).asBitmap().load(url).centerInside()
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    call(null)
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    call(resource)
                    return true
                }

            }).submit()
    }

    /**
     * Runs the same listener flow as asyncLoadImage, but on an in-memory bitmap. override sets the
     * target box to first by second, and centerInside scales to fit that box while keeping the
     * aspect ratio.
     */
    fun asyncResizeImage(
        context: Context,
        bitmap: Bitmap,
        pairWidthHeight: Pair<Int, Int>,
        call: (bitmap: Bitmap?) -> Unit
    ) {
        Glide.with(context).asBitmap().load(bitmap)
            .apply(RequestOptions().override(pairWidthHeight.first, pairWidthHeight.second))
            .centerInside()
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    call(null)
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    call(resource)
                    return true
                }

            }).submit()
    }

    /**
     * Accepts input with or without the JPEG data-URI prefix. Malformed Base64 gives null, and
     * decodeByteArray also gives null when the bytes are not a decodable image.
     */
    fun String.base64JpegToBitmap() =
        (try {
            Base64.decode(this.removePrefix("data:image/jpeg;base64,"), Base64.DEFAULT)
        } catch (ignored: IllegalArgumentException) {
            null
        })?.let {
            BitmapFactory.decodeByteArray(it, 0, it.size)
        }

    /**
     * From API 24 the first entry of the configuration's locale list is used; older versions read
     * the single deprecated locale field.
     */
    fun Context.getCurrentLocale(): Locale =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.resources.configuration.locales[0]
        } else {
            @Suppress("DEPRECATION")
            this.resources.configuration.locale
        }

    /**
     * Compares with ==, so it is true only on API 23 itself and false on every later version.
     */
    fun isMarshmallow() =
        Build.VERSION.SDK_INT == Build.VERSION_CODES.M

    fun downloadFile(context: Context, url: String) {
        val fileName = url.substringAfterLast("/")

        val uri = Uri.parse(url)
        val downloadService =
            context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
        val request = DownloadManager.Request(uri)
            .setTitle(fileName)
            .setDescription(fileName)
            .setVisibleInDownloadsUi(true)
        request.allowScanningByMediaScanner()
        // Saves into the app-specific external Downloads directory, which needs no storage
        // permission.
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName)
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)


        // When the DownloadManager service is unavailable, nothing is enqueued and no error is
        // reported.
        downloadService?.enqueue(request)
    }

    /**
     * Takes epoch seconds. With the negated zone offset added, formatting the Date in the device
     * zone shows UTC wall-clock time. At UTC+3 the offset is -10,800,000 ms, so 0 seconds becomes
     * -10,800,000 ms.
     */
    fun convertDate(date: Long) = Date(date * 1000 + offset)

    fun getWebinarUrl() = ConfigInteractor.config.configPlatform.configEndPoint.run {
        this.webinarUrl?.run { if (isNotEmpty() && !startsWith("http://") && !startsWith("https://")) "http://$this" else this }
    }

    /**
     * Adds the zone and DST offsets in milliseconds, truncates to whole minutes by integer
     * division, then negates. At UTC+5:30 this gives -19,800,000.
     */
    private fun getGmtOffset() =
        Calendar.getInstance(Locale.getDefault()).run {
            -(get(Calendar.ZONE_OFFSET) + get(Calendar.DST_OFFSET)) / 60000 * 60000
        }

    /**
     * The whole text is first sized at originalTextSize in dp. The remaining spans use offsets
     * from the end of the builder, because the fractional part after the first '.' is always the
     * tail of the text.
     */
    fun restyleSymbols(text: String, originalTextSize: Int, reducedTextSize: Int) =
            SpannableStringBuilder(text).apply {
                setSpan(AbsoluteSizeSpan(originalTextSize, true), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                val fractionalPart = text.split('.', limit = 2).let {
                    if (it.size == 2) {
                        it[1]
                    } else {
                        null
                    }
                }
                fractionalPart?.run {
                    // Fractions of zero or one character get no extra styling. For "1.23456" the
                    // else branch bolds "45" and sizes "6" at reducedTextSize, while the first
                    // branch would bold "56".
                    if (!isEmpty() && length > 1) {
                        if (isEven(length)) {
                            setSpan(StyleSpan(Typeface.BOLD), this@apply.length - 2, this@apply.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        } else {
                            setSpan(StyleSpan(Typeface.BOLD), this@apply.length - 3, this@apply.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            setSpan(AbsoluteSizeSpan(reducedTextSize, true), this@apply.length - 1, this@apply.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                }
            }

    /**
     * Only these three Unicode blocks count, so a character from Cyrillic Extended-A returns
     * false.
     */
    private fun Char.isCyrillic() : Boolean {
        val unicodeBlock = Character.UnicodeBlock.of(this)
        return ((unicodeBlock == Character.UnicodeBlock.CYRILLIC) ||
                        (unicodeBlock == Character.UnicodeBlock.CYRILLIC_SUPPLEMENTARY) ||
                        (unicodeBlock == Character.UnicodeBlock.CYRILLIC_EXTENDED_B))
    }

    /**
     * Basic Latin also covers ASCII digits, punctuation and control characters. Latin Extended-A
     * characters return false.
     */
    private fun Char.isLatin() : Boolean{
        val unicodeBlock = Character.UnicodeBlock.of(this)
        return ((unicodeBlock == Character.UnicodeBlock.BASIC_LATIN) ||
                                (unicodeBlock == Character.UnicodeBlock.LATIN_1_SUPPLEMENT) ||
                                (unicodeBlock == Character.UnicodeBlock.LATIN_EXTENDED_B))
    }

    /**
     * Character.isDigit also accepts non-ASCII decimal digits, such as Arabic-Indic ones.
     */
    private fun Char.isNumber() : Boolean{
        return Character.isDigit(this)
    }


    /**
     * Removes only the plain space U+0020; tabs, newlines and no-break spaces pass through.
     * Returning null tells the EditText to accept the inserted text as typed.
     */
    fun getWhitespaceFilter() =
        InputFilter { source, start, end, ignored1, ignored2, ignored3 ->
            val builder = StringBuilder(end - start)
            // Stays true only when the inserted range contains no space, which selects the null
            // result.
            var doNotKeep = true
            for (index in start until end) {
                val char = source[index]
                if (char != ' ') {
                    builder.append(char)
                } else {
                    doNotKeep = false
                }
            }
            if (doNotKeep) {
                null
            } else {
                when (source) {
                    is Spanned -> try {
                        SpannableString(builder).also {
                            // Source spans are copied with their original offsets onto the shorter
                            // text. When one falls past its end, the IndexOutOfBoundsException is
                            // caught and the unstyled text is returned instead.
                            TextUtils.copySpansFrom(source, start, end, null, it, 0)
                        }
                    } catch (indexOutOfBounds: IndexOutOfBoundsException) {
                        builder
                    }
                    else -> builder
                }
            }
        }

    fun getOperationsHistoryLink(accountId: String, locale: String): Uri {
        val host = getHost()
        // The path is concatenated straight onto the host, so the host must end with '/'.
        // appendQueryParameter URL-encodes accountId and locale.
        return Uri.parse("${host}trader/new_operations_history").buildUpon()
            .appendQueryParameter("account_type", "real_account")
            .appendQueryParameter("account_uuid", accountId)
            .appendQueryParameter("locale", locale)
            .appendQueryParameter("utm_term", "2.1.98")
            .appendQueryParameter("utm_source", "mobile_android")
            .appendQueryParameter("utm_medium", "app")
            .appendQueryParameter("utm_id", "mobile_app")
            .build()
    }

    fun getOperationsWalletHistoryLink(walletUuid: String, locale: String): Uri {
        val host = getHost()
        // Matches getOperationsHistoryLink except for the account_type value of wallet.
        return Uri.parse("${host}trader/new_operations_history").buildUpon()
            .appendQueryParameter("account_type", "wallet")
            .appendQueryParameter("account_uuid", walletUuid)
            .appendQueryParameter("locale", locale)
            .appendQueryParameter("utm_term", "2.1.98")
            .appendQueryParameter("utm_source", "mobile_android")
            .appendQueryParameter("utm_medium", "app")
            .appendQueryParameter("utm_id", "mobile_app")
            .build()
    }

    fun getHost(): String {
        // Read from config on every call, with no trailing-slash normalisation.
        return ConfigInteractor.config.configPlatform.configEndPoint.webViewUrl
    }

    fun <T : Parcelable> ByteArray.toParcelClass(creator: Parcelable.Creator<T>): T? {
        val parcel = Parcel.obtain()
        // The bytes must be the result of Parcel.marshall for the same type layout. unmarshall
        // leaves the position at the end, so it is reset to 0 before the creator reads.
        parcel.unmarshall(this, 0, size)
        parcel.setDataPosition(0)
        val createFromParcel = creator.createFromParcel(parcel)
        // Returns the parcel to the system pool; the created object does not depend on it.
        parcel.recycle()
        return createFromParcel
    }

    @Deprecated("Use CopyInteractor.clipDataAndToast")
    fun clipDataAndToast(context: Context, label: String, txt: String, toast: String) {
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.setPrimaryClip(
            ClipData.newPlainText(label, txt)
        )
        // The toast is shown even when no ClipboardManager was obtained.
        Toast.makeText(context, toast, Toast.LENGTH_LONG).show()
    }

    fun getHomeNavigateDeepLink(paramsUrl: String): String {
        val fields: List<String> = paramsUrl.split("/")

        var endUrl = "internal.example://home/navigate"

        // всегда 5 полей
        for (field in 0..4) {
            endUrl += if (field < fields.size) "/${fields[field]}" else "/null"
        }
        return endUrl.also { Timber.d("return url = $it") }
    }

    fun Context.openExternalWebPage(url: String) {
        // No handler check is made, so ActivityNotFoundException reaches the caller when no app
        // can open the URL.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    @SuppressLint("QueryPermissionsNeeded")
    @Suppress("DEPRECATION")
    @Deprecated("Use CoordinatorInteractor.setNavigateObject(IntentMailToScreen(email, title))")
    fun Context.sendEmailForResult(email: String, title: String? = null): Boolean {
        // The subject extra is added only when title is not null.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("mailto:$email")).apply {
            title?.run {
                putExtra(Intent.EXTRA_SUBJECT, this)
            }
        }
        // Returns false only when no activity can handle the mailto intent.
        return try {
            ContextCompat.startActivity(this, intent, null)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    @Suppress("DEPRECATION")
    @Deprecated("Use CoordinatorInteractor.setNavigateObject(IntentTelegramScreen(telegramAccount))")
    fun Context.openTelegram(value: String, whatSearchToMarket: String? = null) {
        try {
            val uri = Uri.parse("https://telegram.me/$value")
            ContextCompat.startActivity(this, Intent(Intent.ACTION_VIEW, uri), null)
        } catch (e: Exception) {
            whatSearchToMarket?.let {
                com.valvonix.core.util.utils.Utils.openGooglePlay(this, whatSearchToMarket)
            }
        }
    }

    fun Context.openWhatsApp(phone: String, whatSearchToMarket: String? = null) {
        try {
            val uri = Uri.parse("https://api.whatsapp.com/send?phone=$phone")
            ContextCompat.startActivity(this, Intent(Intent.ACTION_VIEW, uri), null)
        } catch (e: Exception) {
            whatSearchToMarket?.let {
                com.valvonix.core.util.utils.Utils.openGooglePlay(this, whatSearchToMarket)
            }
        }
    }

    @Suppress("DEPRECATION")
    @Deprecated("Use CoordinatorInteractor.setNavigateObject(IntentActionDialScreen(phone))")
    fun Context.actionDial(number: String) {
        // Opens the dialer prefilled with the number, which needs no call permission. A missing
        // dialer app throws to the caller.
        ContextCompat.startActivity(this, Intent().apply {
            action = Intent.ACTION_DIAL
            data = Uri.parse("tel:$number")
        }, null)
    }

    /**
     * Runs block only for a non-null, non-blank string, so "  " is skipped. The block's result is
     * discarded.
     */
    fun <R> String?.isNotBlankNull(block: (String) -> R) {
        this?.takeIf { it.isNotBlank() }?.run(block)
    }

    fun CoroutineScope.launchUi(
        context: CoroutineContext = EmptyCoroutineContext,
        handler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, exception -> Timber.e(exception) },
        func: suspend () -> Unit
    ): Job =
        this.launch(handler + context + Dispatchers.Main) {
            func.invoke()
        }

    fun CoroutineScope.launchIO(
        context: CoroutineContext = EmptyCoroutineContext,
        handler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, exception -> Timber.e(exception) },
        func: suspend () -> Unit
    ): Job {
        // Combines the same way as launchUi, except that the dispatcher is fixed to
        // Dispatchers.IO.
        val coroutine = this.launch(handler + context + Dispatchers.IO) {
            func.invoke()
        }
        return coroutine
    }

    @Throws(WriterException::class)
    fun generateQRCode(text: String, width: Int, height: Int): Bitmap {
        // Throws WriterException when the text cannot be encoded, and the bitmap allocation
        // rejects non-positive sizes.
        val bitMatrix: BitMatrix = MultiFormatWriter().encode(
            text,
            BarcodeFormat.QR_CODE, width, height
        )
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        for (x in 0 until width) {
            for (y in 0 until height) {
                // Sets pixels one by one, so a 512 by 512 code takes 262,144 setPixel calls. Set
                // matrix cells become black and the rest white.
                bitmap.setPixel(x, y, if (bitMatrix[x, y]) Color.BLACK else Color.WHITE)
            }
        }
        return bitmap
    }
}
