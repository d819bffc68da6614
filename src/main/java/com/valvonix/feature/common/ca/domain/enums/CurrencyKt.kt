/*
 * Converts a currency code to its sign, e.g. "EUR" gives "€"; unmatched codes return themselves,
 * null returns "".
 */
@file:JvmName("CurrencyKt")

package com.valvonix.feature.common.ca.domain.enums

fun String?.currencyConverterToSign(): String = Currency.values()
    .firstOrNull { enum -> enum.displayedName == this }?.sign ?: this ?: ""
