/*
 * Picks the platform's UI label, uppercasing only the exact lowercase name "mt5".
 */
@file:JvmName("PlatformModelKt")

package com.valvonix.account.domain.entity

fun PlatformModel.toUiText(): String {
    return if (name == "mt5") "MT5" else humanName
}
