/*
 * Opens external destinations: tryOpenLink views a URL or turns other text into a search query,
 * openGooglePlay tries the market scheme before the web store page, and openAppOrGooglePlay
 * launches an installed app or falls back to its store listing.
 */
package com.valvonix.feature.common.util.ext

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import androidx.fragment.app.Fragment
import timber.log.Timber

fun Context.tryOpenLink(link: String?, basePath: String = "https://google.com/search?q=") {
    try {
        // A null link does nothing; text that is not a valid URL, such as "kotlin", is opened as
        // basePath followed by "kotlin".
        link?.let {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    if (URLUtil.isValidUrl(link)) Uri.parse(link) else Uri.parse("$basePath$link")
                )
            )
        }
    } catch (e: Exception) {
        Timber.d(e)
        // The retry always uses the fixed search prefix rather than basePath, and an exception
        // thrown here is not caught.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://google.com/search?q=$link")))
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

fun Fragment.openAppOrGooglePlay(appId: String, context: Context) {
    val packageManager = context.packageManager
    // A null result means the package has no launchable activity, so the store listing is opened
    // instead.
    val launchIntentForPackage = packageManager.getLaunchIntentForPackage(appId)
    if (launchIntentForPackage != null) {
        // App is installed, open it
        launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(launchIntentForPackage)
    } else {
        openGooglePlay(appId)
    }
}
