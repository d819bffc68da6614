/*
 * mapPlatformName turns mt into mt4, and toUiText shows MT5 for mt5, otherwise the humanName.
 */
@file:JvmName("PlatformModelKt")

package com.valvonix.domain.account.domain.model

fun String.mapPlatformName() = when (this) {
    "mt" -> "mt4"
    else -> this
}

fun PlatformModel.toUiText(): String {
    return when (name) {
        "mt5" -> "MT5"
        else -> humanName
    }
}
