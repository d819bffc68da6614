/*
 * The default type means callers set only attributes, giving for example
 * {"type":"change_leverage_requests","attributes":{"requested_leverage":100}}.
 */
package com.valvonix.domain.account.data.network

data class ChangeLeverageRequestData(
    val type: String = "change_leverage_requests",
    val attributes: ChangeLeverageRequestAttr
)
