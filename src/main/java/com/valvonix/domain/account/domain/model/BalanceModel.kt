/*
 * Holds a balance as an amount kept as text together with its currency, and supports Java
 * serialization.
 */
package com.valvonix.domain.account.domain.model

import java.io.Serializable

data class BalanceModel(
    val amount: String,
    val currency: Currency
) : Serializable
