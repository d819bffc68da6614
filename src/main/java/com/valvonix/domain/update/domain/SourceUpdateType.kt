/*
 * Lists the sources an app update can come from, each with a package name and a URI prefix; some
 * entries leave either string empty.
 */
package com.valvonix.domain.update.domain

import androidx.compose.runtime.Immutable

@Immutable
enum class SourceUpdateType(val packageName: String, val uri: String) {
    PLAY_MARKET("com.android.vending", ""),
    VALVONIX_REPO("", ""),
    MYKET_MARKET("com.myket.android", "myket://details?id="),
    SAMSUNG_STORE("com.sec.android.app.samsungapps", "http://apps.samsung.com/appquery/appDetail.as?appId=")
}
