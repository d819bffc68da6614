/*
 * A singleton of mostly independent helpers. It covers device and network queries, soft-keyboard
 * control, bitmap compression and Base64 conversion, Glide-based resizing, timestamp conversion,
 * span styling of decimal strings, JSON through one shared Gson, character input filters and
 * web-office URI builders. The only state it keeps is the Gson instance, the lazily computed zone
 * offset read by convertDate, and the public lock and token fields for callers to use. Each link
 * builder except getVerificationPaymentCardLink starts from getHost. The three filters share the
 * isCyrillic, isLatin and isNumber predicates.
 */
package com.valvonix.util.utils

import android.app.DownloadManager
import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.telephony.TelephonyManager
import android.text.InputFilter
import android.text.Spannable
import android.text.Spanned
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.Base64
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import android.widget.Toast

import com.valvonix.BuildConfig
import com.valvonix.R
import com.valvonix.data.storage.PreferenceStorage
import com.valvonix.ext.colorIdByName
import com.valvonix.ext.isEmpty
import com.valvonix.ext.isEven
import com.valvonix.server.response.TabResp
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson

import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.InterruptedIOException
import java.lang.reflect.Type
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.locks.ReentrantLock

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

import kotlin.random.Random

import org.joda.time.DateTime

import timber.log.Timber

object Utils {

    private val gson = Gson()
    /**
     * Computed once, on the first convertDate call, from the zone and DST state at that moment;
     * later time-zone or DST changes do not update it.
     */
    private val offset: Int by lazy { getGmtOffset() }
    val locker: ReentrantLock = ReentrantLock()

    var tokenRefreshedTimestamp: DateTime? = null

    var tokenRefreshingException: Throwable? = null

    /**
     * Converts the physical width to density-independent units, e.g. 1080 px at density 3.0 gives
     * 360.0 as a Float.
     */
    fun getDisplayWidth(context: Context) =
        context.resources.displayMetrics.let { it.widthPixels / it.density }

    @Suppress("SwallowedException")
    fun getIpv4HostAddress(): String? {
        try {
            NetworkInterface.getNetworkInterfaces()?.toList()?.forEach { networkInterface ->
                networkInterface.inetAddresses?.toList()?.find {
                    !it.isLoopbackAddress && it is Inet4Address
                }?.let { return it.hostAddress }
            }
        } catch (e: SocketException) {
            return null
        } catch (exception: SecurityException) {
        }
        return null
    }

    fun View.visibleSoftKeyboard(context: Context, isShow: Boolean): Boolean {
        // Shows the keyboard only when isShow is set and the view accepts focus, returning
        // showSoftInput's result; in every other case the null from the if falls through the elvis
        // and the keyboard is hidden using this view's window token. Returns false when no
        // InputMethodManager is available.
        return (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.let {
                (if (isShow && requestFocus()) it else null)
                    ?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                    ?: it.hideSoftInputFromWindow(windowToken, 0)
            } ?: false
    }

    fun Context.getRingtoneUri(idRes: Int): Uri? =
        try {
            // Builds an android.resource URI with the numeric resource id as its path, so idRes
            // must be a real raw resource id of this package.
            Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$idRes")
        } catch (e: NullPointerException) {
            null
        }

    fun Bitmap.determinedPercentCompress(desiredSizeBytes: Long): Int {
        // Integer division, floored to 1, so bitmaps at or below the target size give ratio 1 and
        // percent 100. Example: 4,000,000 bytes for a 1,000,000-byte target gives ratio 4, so 25;
        // a ratio above 100 gives 0. desiredSizeBytes must be positive, or the division throws
        // ArithmeticException.
        with((byteCount / desiredSizeBytes).let { if (it > 0) it else 1L }) {
            val percent = 100 / this
            return if (percent in MIN_LIMIT_FOR_COMPRESS..MAX_LIMIT_FOR_COMPRESS) {
                percent.toInt()
            } else MAX_LIMIT_FOR_COMPRESS.toInt()
        }
    }

    /**
     * Produces a complete data URI whose prefix base64JpegToBitmap strips again. Base64.DEFAULT
     * wraps lines, so the payload contains newlines.
     */
    fun Bitmap.toBase64CompressJpeg(quality: Int = 100): String =
        ByteArrayOutputStream().also { stream ->
            compress(Bitmap.CompressFormat.JPEG, quality, stream)
        }.let { Base64.encodeToString(it.toByteArray(), Base64.DEFAULT) }.let { "data:image/jpeg;base64,$it" }

    fun Bitmap.toCompressJpeg(quality: Int = 100): ByteArray =
        ByteArrayOutputStream().also { stream ->
            compress(Bitmap.CompressFormat.JPEG, quality, stream)
        }.let { it.toByteArray() }

    /**
     * Reads the whole stream into memory. Returns null when the provider yields no stream, the
     * target is missing or the read is interrupted; other IOExceptions propagate. The early return
     * inside use still closes the stream.
     */
    fun loadBytesByUri(context: Context, uri: Uri): ByteArray? {
        lateinit var byteArray: ByteArray
        try {
            Timber.d("loadBytesByUri:address: $uri")
            @Suppress("BlockingMethodInNonBlockingContext")
            context.contentResolver.openInputStream(uri).use {
                byteArray = it?.readBytes() ?: return null
            }
        } catch (e: FileNotFoundException) {
            return null
        } catch (e: InterruptedIOException) {
            return null
        }

        return byteArray
    }

    fun asyncResizeImage(
        context: Context,
        bitmap: Bitmap,
        pairWidthHeight: Pair<Int, Int>,
        call: (Bitmap?) -> Unit
    ) {
        // Glide scales the bitmap to fit inside the given width and height while keeping its
        // aspect ratio. submit() runs the request without a view target, and the returned future
        // is discarded, so callers cannot cancel it.
        Glide.with(context)
            .asBitmap()
            .load(bitmap)
            .apply(RequestOptions().override(pairWidthHeight.first, pairWidthHeight.second))
            .centerInside()
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide continue its own failure handling after the
                    // callback receives null.
                    call.invoke(null)
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    call.invoke(resource)
                    // Returning true marks the result as handled, so Glide does not pass it on to
                    // the target.
                    return true
                }
            })
            .submit()
    }

    @Suppress("SpreadOperator")
    private fun String.createSignature(key: String): String? {
        val sha256Algorithm = "HmacSHA256"
        val stringBuilder = StringBuilder()
        try {
            val secretKey = SecretKeySpec(key.toByteArray(), sha256Algorithm)
            val mac = Mac.getInstance(sha256Algorithm)
            mac.init(secretKey)
            for (byte in mac.doFinal(toByteArray())) {
                stringBuilder.append(String.format("%02X", byte))
            }
        } catch (exception: IllegalStateException) {
            return null
        }
        return stringBuilder.toString()
    }

    fun String.base64JpegToBitmap(): Bitmap? {
        val bytes = try {
            // The prefix is removed only if present, so bare Base64 is accepted too. Invalid
            // Base64 yields null here, and undecodable image bytes yield null from BitmapFactory.
            Base64.decode(removePrefix("data:image/jpeg;base64,"), Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            null
        }
        return bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
    }

    val appLocale: PreferenceStorage.AppLanguage = PreferenceStorage.AppLanguage.EN

    /**
     * Appends a dash, the language and a lang query parameter after every occurrence of the fixed
     * token. Example: language "de" turns the token into the token followed by "-de&lang=de". URLs
     * without the token are returned unchanged.
     */
    fun prepareUrlDemo(url: String, language: String): String =
        url.replace("DIRHGRUBWWM50D", "DIRHGRUBWWM50D-$language&lang=$language")

    fun Context.getCurrentLocale(): Locale =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 the configuration holds a locale list, and its first entry is the
            // primary locale; older versions expose only the single deprecated locale field.
            resources.configuration.locales[0]
        } else {
            @Suppress("DEPRECATION")
            resources.configuration.locale
        }

    /**
     * True on API 23 exactly, not on later versions.
     */
    fun isMarshmallow(): Boolean = Build.VERSION.SDK_INT == Build.VERSION_CODES.M

    fun downloadFile(context: Context, url: String) {
        // Takes everything after the last slash, including any query string, as both the title and
        // the stored file name.
        val fileName = "${url.substringAfterLast("/")}"
        val uri = Uri.parse(url)
        // When the service is unavailable, the request is built but never enqueued, and nothing is
        // reported to the caller.
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?

        val request = DownloadManager.Request(uri).apply {
            setTitle(fileName)
            setDescription(fileName)
            setVisibleInDownloadsUi(true)
            allowScanningByMediaScanner()
            // Saves into the app-specific external files directory under Downloads, not the shared
            // Downloads folder.
            setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName)
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        }
        downloadManager?.enqueue(request)
    }

    /**
     * Bounds of the range that determinedPercentCompress checks before returning a percent.
     */
    private const val MIN_LIMIT_FOR_COMPRESS: Long = 0
    private const val MAX_LIMIT_FOR_COMPRESS: Long = 100

    fun convertDate(date: Long): Date {
        // Converts epoch seconds to milliseconds, then adds the cached offset. Example: in a UTC+3
        // zone without DST, offset is -10,800,000, so 1000 seconds becomes Date(1,000,000 -
        // 10,800,000).
        return Date(date * 1000 + offset)
    }

    @SuppressWarnings("MagicNumber")
    private fun getGmtOffset(): Int {
        val calendar = Calendar.getInstance(Locale.getDefault())
        // Sums the raw zone and DST offsets in milliseconds and negates them. Dividing by 60000
        // truncates to whole minutes before scaling back to milliseconds.
        return -(calendar[Calendar.ZONE_OFFSET] + calendar[Calendar.DST_OFFSET]) / 60000 * 60 * 1000
    }

    @Suppress("MagicNumber")
    fun restyleSymbols(text: String, originalTextSize: Int, reducedTextSize: Int): SpannableStringBuilder {
        val spanString = SpannableStringBuilder(text)
        spanString.setSpan(AbsoluteSizeSpan(originalTextSize, true), 0, spanString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val stringAfterDot = text.split('.', limit = 2).takeIf { it.size == 2 }?.get(1)
        stringAfterDot?.run {
            if (!isEmpty() && length > 1) {
                when {
                    isEven(length) ->
                        spanString.setSpan(
                            StyleSpan(Typeface.BOLD),
                            spanString.length - 2,
                            spanString.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    else -> {
                        spanString.setSpan(
                            StyleSpan(Typeface.BOLD),
                            spanString.length - 3,
                            spanString.length - 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spanString.setSpan(
                            AbsoluteSizeSpan(reducedTextSize, true),
                            spanString.length - 1,
                            spanString.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
        }
        return spanString
    }

    fun generateColorsForTabs(context: Context, tabs: List<TabResp>): List<Pair<Int, TabResp>> {
        // Cycles through eight colour resources by position, so the ninth tab (index 8) reuses
        // headings0. colorIdByName resolves each name.
        return tabs.mapIndexed { i: Int, tab: TabResp ->
            colorIdByName(context, "headings${i % 8}") to tab
        }
    }

    /**
     * The Class overload suits plain types; the Type overload lets callers pass a parameterized
     * type for generic collections.
     */
    fun <T> fromJson(json: String, classOfT: Class<T>): T = gson.fromJson(json, classOfT)
    fun <T> fromJson(json: String, typeOfT: Type): T = gson.fromJson(json, typeOfT)

    /**
     * Gson serializes a null argument as the string "null".
     */
    fun toJson(obj: Any?): String = gson.toJson(obj)

    val ID_ROLLOVERS = 1455L
    val ID_MONTHLY = 2186L
    val ID_ALL = 1146L

    /**
     * Inclusive range, so any of 65,536 values can be returned.
     */
    fun generateRequestCode() = (0..65535).random(Random)


    // Keeps only Cyrillic and Latin characters, dropping digits
    val fLNameFilter = InputFilter { source, start, end, _, _, _ ->
        val sb = StringBuilder(end - start)

        (start until end).forEach { index ->
            val char = source[index]
            if ((isCyrillic(char) || isLatin(char)) && !isNumber(char)) {
                sb.append(char)
            }
        }
        sb
    }

    private fun isCyrillic(char: Char): Boolean =
        Character.UnicodeBlock.of(char).let { unicodeBlock ->
            unicodeBlock == Character.UnicodeBlock.CYRILLIC
                    || unicodeBlock == Character.UnicodeBlock.CYRILLIC_SUPPLEMENTARY
                    || unicodeBlock == Character.UnicodeBlock.CYRILLIC_EXTENDED_B
        }

    private fun isLatin(char: Char): Boolean =
        Character.UnicodeBlock.of(char).let { unicodeBlock ->
            unicodeBlock == Character.UnicodeBlock.BASIC_LATIN
                    || unicodeBlock == Character.UnicodeBlock.LATIN_1_SUPPLEMENT
                    || unicodeBlock == Character.UnicodeBlock.LATIN_EXTENDED_B
        }

    private fun isNumber(char: Char): Boolean = char.isDigit()


    fun clearAllCookies() {
        // Removal runs asynchronously and its callback is ignored, so the call returns before
        // cookies are gone.
        CookieManager.getInstance().removeAllCookies { }
    }

    fun flushCookies() {
        // Writes in-memory cookies to persistent storage.
        CookieManager.getInstance().flush()
    }

    // Removes spaces; returns null to accept the input unchanged when there are none
    fun getWhitespaceFilter(): InputFilter = InputFilter { source, start, end, _, _, _ ->
        var noSpace = true
        val sb = StringBuilder(end - start).apply {
            if (start < end) {
                (start until end).forEach { i ->
                    val c = source[i]
                    if (c != ' ') {
                        append(c)
                    } else {
                        noSpace = false
                    }
                }
            }
        }

        if (noSpace) {
            null
        } else if (source is Spanned) {
            val sp = SpannableString(sb)
            try {
                TextUtils.copySpansFrom(source, start, end, null, sp, 0)
                sp
            } catch (exception: IndexOutOfBoundsException) {
                sb
            }
        } else {
            sb
        }
    }

    inline fun <reified T> List<*>.asListOfType(): List<T>? =
        if (all { it is T }) @Suppress("UNCHECKED_CAST")
        this as List<T> else null

    fun getCountryIsoByGsm(context: Context): String? {
        // Returns null only when the telephony service is unavailable; otherwise it returns
        // whatever the manager reports for the current network.
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return telephonyManager?.networkCountryIso
    }

    /**
     * Keeps the same characters as fLNameFilter but shows a long toast whenever this call rejects
     * at least one character, including a digit. A null source returns an empty builder, so the
     * insertion is dropped.
     */
    class textInputLayoutInputFilter(val context: Context) : InputFilter {
        override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
            val sb = StringBuilder(end - start)

            var doToast = false
            source?.let {
                (start until end).forEach { index ->
                    val char = source[index]
                    when (isCyrillic(char) || isLatin(char)) {
                        true -> when (isNumber(char)) {
                            true -> doToast = true
                            else -> sb.append(char)
                        }
                        else -> doToast = true
                    }
                }
            }

            if (doToast) {
                Toast.makeText(context, context.getString(R.string.please_use_latin_characters), Toast.LENGTH_LONG) .show()
            }

            return sb
        }
    }

    fun getVerificationPaymentCardLink(locale: String): Uri {
        // Uses a fixed base instead of getHost, so the flavor does not affect this link; the
        // builder percent-encodes locale.
        return Uri.parse("https://my.broker.example/new_verification_pses")
            .buildUpon()
            .appendQueryParameter("locale", locale)
            .build()
    }

    fun getAccountsLink(accountId: String, locale: String): Uri {
        // The shared pattern of the link builders: host plus path, then account type, account id
        // and locale as encoded query parameters. Here the type is real_account.
        val host = getHost()

        return Uri.parse("${host}general_payments/new")
            .buildUpon()
            .appendQueryParameter("account_type", "real_account")
            .appendQueryParameter("account_uuid", accountId)
            .appendQueryParameter("locale", locale)
            .build()
    }

    fun getAccountsWalletLink(accountId: String, locale: String): Uri {
        // Same path as getAccountsLink, with the wallet account type.
        val host = getHost()

        return Uri.parse("${host}general_payments/new")
            .buildUpon()
            .appendQueryParameter("account_type", "wallet")
            .appendQueryParameter("account_uuid", accountId)
            .appendQueryParameter("locale", locale)
            .build()
    }

    fun getOperationsHistoryLink(accountId: String, locale: String): Uri {
        val host = getHost()

        return Uri.parse("${host}trader/new_operations_history")
            .buildUpon()
            .appendQueryParameter("account_type", "real_account")
            .appendQueryParameter("account_uuid", accountId)
            .appendQueryParameter("locale", locale)
            .build()
    }

    fun getOperationsWalletHistoryLink(walletUuid: String, locale: String): Uri {
        // The wallet id goes into the same account_uuid parameter used for real accounts.
        val host = getHost()

        return Uri.parse("${host}trader/new_operations_history")
            .buildUpon()
            .appendQueryParameter("account_type", "wallet")
            .appendQueryParameter("account_uuid", walletUuid)
            .appendQueryParameter("locale", locale)
            .build()
    }

    fun getTransfersWalletLink(accountId: String, locale: String): Uri {
        val host = getHost()

        return Uri.parse("${host}trader/new_transfers/new")
            .buildUpon()
            .appendQueryParameter("account_type", "wallet")
            .appendQueryParameter("account_uuid", accountId)
            .appendQueryParameter("locale", locale)
            .build()
    }

    fun getTransfersLink(accountId: String, locale: String): Uri {
        val host = getHost()

        return Uri.parse("${host}trader/new_transfers/new")
            .buildUpon()
            .appendQueryParameter("account_type", "real_account")
            .appendQueryParameter("account_uuid", accountId)
            .appendQueryParameter("locale", locale)
            .build()
    }

    fun getWithdrawaWalletlLink(accountId: String, locale: String): Uri {
        val host = getHost()

        return Uri.parse("${host}trader/new_withdrawals/new")
            .buildUpon()
            .appendQueryParameter("account_type", "wallet")
            .appendQueryParameter("account_uuid", accountId)
            .appendQueryParameter("locale", locale)
            .build()
    }

    fun getWithdrawalLink(accountId: String, locale: String): Uri {
        val host = getHost()

        return Uri.parse("${host}trader/new_withdrawals/new")
            .buildUpon()
            .appendQueryParameter("account_type", "real_account")
            .appendQueryParameter("account_uuid", accountId)
            .appendQueryParameter("locale", locale)
            .build()
    }

    fun getWithdrawalVerifyLink(): Uri {
        // Carries no query parameters, not even a locale.
        val host = getHost()

        return Uri.parse("${host}trader/verifications")
    }

    fun getHost(): String {
        // Compares the build flavor name exactly: "staging" and "preProduction" get their own
        // bases, and any other flavor falls to the production base. Each base ends with a slash,
        // so callers append paths directly.
        return if(BuildConfig.FLAVOR == "staging") {
            "https://office.test.broker.example/"
        } else if(BuildConfig.FLAVOR == "preProduction") {
            "https://office.preprod.broker.example/"
        } else {
            "https://webview.prod.broker.example/"
        }
    }
}
