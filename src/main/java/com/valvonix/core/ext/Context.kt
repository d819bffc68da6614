/*
 * Builds an android.resource URI for a raw resource id in this app's package, or null if parsing
 * throws NullPointerException.
 */
package com.valvonix.core.ext

import android.content.ContentResolver
import android.content.Context
import android.net.Uri

import androidx.annotation.RawRes

fun Context.getRingtoneUri(@RawRes idRes: Int): Uri? {
    return try {
        Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$idRes")
    } catch (e: NullPointerException) {
        null
    }
}
