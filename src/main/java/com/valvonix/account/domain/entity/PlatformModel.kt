/*
 * Pairs a platform's display name with its identifying name.
 */
package com.valvonix.account.domain.entity

data class PlatformModel(
    val humanName: String,
    val name: String,
)
