/*
 * Defines a fixed DigestPreview with id "-100", empty text fields and a null date.
 */
@file:JvmName("DigestPreviewKt")

package com.valvonix.feature.premiumanalytics.domain.entity

val errorDigestPreview = DigestPreview(
    id = "-100",
    title = "",
    imageUrl = "",
    created = null
)
