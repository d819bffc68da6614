/*
 * Numeric login, password and uuid of an issued trading account.
 */
package com.valvonix.core.network.response

data class TradingAccount(val login: Int,
                          val password: String,
                          val uuid: String)
