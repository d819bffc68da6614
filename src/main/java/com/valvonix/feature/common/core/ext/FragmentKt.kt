/*
 * Opens other apps, store pages and web links through ACTION_VIEW intents. openAppOrGooglePlay
 * launches an installed app by package name or falls back to openGooglePlay. openGooglePlay tries
 * the market scheme first, then the Play Store web page. tryOpenLink opens a valid URL as given,
 * searches any other text, and on failure retries with a plain search link.
 */
package com.valvonix.feature.common.core.ext

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import androidx.fragment.app.Fragment
import timber.log.Timber

fun Fragment.openAppOrGooglePlay(appId: String, context: Context) {
    // Null when the package is not installed or has no launcher activity, which sends the call to
    // the store instead.
    val intent = context.packageManager.getLaunchIntentForPackage(appId)
    if (intent != null) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    } else {
        openGooglePlay(appId)
    }
}

fun Fragment.openGooglePlay(appId: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appId")))
    } catch (e: ActivityNotFoundException) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$appId")
            )
        )
    }
}

fun Context.tryOpenLink(link: String?, basePath: String? = "https://google.com/search?q=") {
    // A null link does nothing.
    link?.let {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, if (URLUtil.isValidUrl(it)) {
                        Uri.parse(it)
                    } else {
                        Uri.parse("$basePath${it}")
                    }
                )
            )
        } catch (e: Exception) {
            Timber.d(e)
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse("https://google.com/search?q=${it}")
                )
            )
        }
    }
}
