/*
 * Ties a symbol id to an account, with a type and an ordering number.
 */
package com.valvonix.domain.quote.domain.model

data class UserSymbolModel(
    val accountNumber: String,
    val symbolId: String,
    val type: UserSymbolType,
    val orderNum: Int
)
