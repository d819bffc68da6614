/*
 * Maps an account's platform name to an icon color and label, with "mt" and "mt4" treated as the
 * same platform.
 */
package com.valvonix.domain.account.domain

import androidx.compose.ui.graphics.Color
import com.valvonix.uikit.theme.blue80
import com.valvonix.uikit.theme.dark40
import com.valvonix.uikit.theme.greenForMT5
import com.valvonix.uikit.theme.mainDark

fun getAccountIconColor(platformName: String, isDemo: Boolean): Color {
    // Demo accounts get one color whatever the platform, so the demo check runs before the
    // platform match.
    if (isDemo) return mainDark
    return when(platformName) {
        "mt",
        "mt4" -> blue80
        "mt5" -> greenForMT5
        else -> dark40
    }
}

fun getAccountIconText(platformName: String, ): String {
    return when(platformName) {
        "mt4",
        "mt" -> "MT4"
        "mt5" -> "MT5"
        else -> ""
    }
}
