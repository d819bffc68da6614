/*
 * Pairs a platform's name and humanName, carried inside each AccountGroupConfig.
 */
package com.valvonix.api.domain.model.config

data class Platform(
    val name: String,
    val humanName: String
)
