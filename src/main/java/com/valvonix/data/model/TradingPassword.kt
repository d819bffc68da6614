/*
 * Holds a trading account's id, numeric login, password and link.
 */
package com.valvonix.data.model

data class TradingPassword(
    val id: String = "",
    val login: Int = 0,
    val password: String = "",
    val link: String = ""
)
