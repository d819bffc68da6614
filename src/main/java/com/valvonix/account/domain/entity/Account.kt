/*
 * Holds one trading account's identifiers, equity, leverage, platform, server and account type.
 */
package com.valvonix.account.domain.entity

import java.math.BigDecimal

/**
 * Equality and hashCode include equity, and BigDecimal equality is scale-sensitive, so 1.0 and
 * 1.00 differ.
 */
data class Account(
    val accountId: String,
    val accountLogin: String,
    val equity: BigDecimal,
    val platform: PlatformModel,
    val server: ServerType,
    val accountType: AccountType,
    val accountTypeName: String,
    val leverage: Int,
    val isIslamic: Boolean,
)
