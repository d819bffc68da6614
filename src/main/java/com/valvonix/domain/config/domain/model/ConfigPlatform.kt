/*
 * Holds one platform's name together with its option and endpoint settings.
 */
package com.valvonix.domain.config.domain.model

data class ConfigPlatform(
    val name: String,
    val options: ConfigOption,
    val configEndPoint: ConfigEndPoint
)
