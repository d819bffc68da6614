/*
 * Holds one account's state as an immutable value: balance, leverage, login, platform, server, the
 * type both typed and raw, promo and Islamic flags, and money figures; the nullable flags and
 * amounts default to null, so callers may omit them.
 */
package com.valvonix.domain.account.domain.model

import java.io.Serializable
import java.math.BigDecimal
import java.util.Date

/**
 * Being Serializable, writing an instance succeeds only if BalanceModel, PlatformModel,
 * ServerModel and AccountType are serializable too; equality compares every field.
 */
data class AccountModelNew(
    val id: String,
    val balance: BalanceModel,
    val leverage: Int,
    val login: Long,
    val number: Long,
    val internalId: Long?,
    val platform: PlatformModel,
    val server: ServerModel,
    val type: AccountType,
    val typeRaw: String,
    val isIslamic: Boolean? = null,
    val isEcnPromo: Boolean? = null,
    val isZeroPromo: Boolean? = null,
    val allowedIslamic: Boolean? = null,
    val accountGroupRequestIsActive: Boolean? = null,
    val equity: BigDecimal? = null,
    val equityUsd: BigDecimal? = null,
    val dailyPnl: BigDecimal? = null,
    val isDemo: Boolean,
    val groupName: String,
    val createdAt: Date?,
    val startBalance: BigDecimal?,
    val accountLeverageRequestIsActive: Boolean,
    val bonus: Double,
    val cashbackAvailable: Boolean,
) : Serializable
