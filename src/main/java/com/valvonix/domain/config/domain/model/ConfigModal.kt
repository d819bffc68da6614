/*
 * Wraps one required ConfigPlatform value in a data class, giving value-based equality.
 */
package com.valvonix.domain.config.domain.model

data class ConfigModal(
    val configPlatform: ConfigPlatform
)
