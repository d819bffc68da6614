/*
 * A wallet's id, number and exact BigDecimal balance.
 */
package com.valvonix.domain.account.entity

import java.math.BigDecimal

data class Wallet(
    val walletId: String,
    val walletNumber: String,
    val balance: BigDecimal,
)
