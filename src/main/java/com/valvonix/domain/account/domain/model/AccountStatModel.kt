/*
 * Pairs a login with equity and optional daily PnL, all kept as strings.
 */
package com.valvonix.domain.account.domain.model

data class AccountStatModel(
    val login: String,
    val equity: String,
    val dailyPnl: String? = null,
)
