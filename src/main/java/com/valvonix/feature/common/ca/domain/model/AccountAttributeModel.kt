/*
 * Holds one account's attributes as an immutable value, with the trailing nullable fields
 * defaulting to null. Being Serializable, it needs each nested model to be Serializable too, or
 * Java serialization fails.
 */
package com.valvonix.feature.common.ca.domain.model

import com.valvonix.feature.common.ca.domain.enums.AccountType
import java.io.Serializable
import java.math.BigDecimal

data class AccountAttributeModel(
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
    val allowedIslamic: Boolean? = null,
    val accountGroupRequestIsActive: Boolean? = null,
    val equity: BigDecimal? = null
) : Serializable
