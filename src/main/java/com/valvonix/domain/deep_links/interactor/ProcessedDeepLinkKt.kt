/*
 * Convert lowercase query values from open-account links to enum constants, returning null for any
 * unrecognised text.
 */
package com.valvonix.domain.deep_links.interactor

/**
 * Matching is exact and case-sensitive, so "ZERO" or " zero" yields null rather than
 * AccountType.ZERO.
 */
fun String.toAccountType(): AccountType? {
    return when (this) {
        "zero" -> AccountType.ZERO
        "standard" -> AccountType.STANDARD
        "crypto" -> AccountType.CRYPTO
        "ecn" -> AccountType.ECN
        "fixed" -> AccountType.FIXED
        else -> null
    }
}

fun String.toAccountCurrency(): AccountCurrency? {
    return when (this) {
        "eur" -> AccountCurrency.EUR
        "usd" -> AccountCurrency.USD
        "rub" -> AccountCurrency.RUB
        else -> null
    }
}

fun String.toMtPlatform(): MtPlatform? {
    return when (this) {
        "mt5" -> MtPlatform.MT5
        "mt4" -> MtPlatform.MT4
        else -> null
    }
}
