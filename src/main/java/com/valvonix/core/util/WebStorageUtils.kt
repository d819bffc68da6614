/*
 * Deletes all WebView cookies and web storage for the app.
 */
package com.valvonix.core.util

import android.webkit.CookieManager
import android.webkit.WebStorage
import timber.log.Timber

object WebStorageUtils {
    fun clearWebStorageAllData() {
        Timber.e("Cookies clearWebStorageAllData")
        // Cookie removal runs asynchronously, and the empty callback ignores its result.
        CookieManager.getInstance().removeAllCookies { }
        WebStorage.getInstance().deleteAllData()
    }
}
