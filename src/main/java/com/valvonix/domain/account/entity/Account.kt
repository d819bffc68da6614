/*
 * Holds one trading account in domain form, such as the one mapToAccount builds, with equity,
 * leverage and server kind.
 */
package com.valvonix.domain.account.entity

import com.valvonix.domain.account.domain.model.PlatformModel
import java.math.BigDecimal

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
