/*
 * Groups four websocket addresses: real, demo, userdator and centrifuge.
 */
package com.valvonix.domain.config.domain.model

data class ConfigWebsocket(
    val real: String,
    val demo: String,
    val userdator: String,
    val centrifuge: String
)
