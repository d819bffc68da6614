/*
 * Maps currency codes to Currency values and currency names to display signs.
 */
@file:JvmName("CurrencyKt")

package com.valvonix.domain.account.domain.model

/**
 * Matching is exact, so lowercase or unlisted codes yield UNKNOWN.
 */
fun currencyFromCode(code: String) = when (code) {
    "RUB" -> Currency.RUB
    "MBT" -> Currency.MBT
    "EUR" -> Currency.EUR
    "USD" -> Currency.USD
    else -> Currency.UNKNOWN
}

/**
 * Falls back to the given name when nothing matches, for example EUR gives € but GBP stays GBP,
 * and null gives empty text.
 */
fun currencyConverterToSign(name: String?) = Currency.values().firstOrNull {
    it.displayedName == name
}?.sign ?: name ?: ""
