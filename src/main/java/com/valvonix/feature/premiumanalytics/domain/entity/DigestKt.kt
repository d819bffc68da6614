/*
 * Defines a fixed Digest with id "-100", empty strings, a null date and no events.
 */
@file:JvmName("DigestKt")

package com.valvonix.feature.premiumanalytics.domain.entity

val errorDigest = Digest(
    id = "-100",
    title = "",
    imageUrl = "",
    content = "",
    created = null,
    events = emptyList(),
)
