/*
 * Trading password record; every field defaults to an empty string or zero.
 */
package com.valvonix.feature.common.ca.domain.model

data class TradingPassword(
        val id: String = "",
        val uuid: String = "",
        val login: Int = 0,
        val password: String = ""
)
