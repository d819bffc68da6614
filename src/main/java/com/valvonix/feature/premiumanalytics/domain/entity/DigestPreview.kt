/*
 * A digest summary with only id, title, optional image URL and date.
 */
package com.valvonix.feature.premiumanalytics.domain.entity

import java.util.Date

data class DigestPreview(
    val id: String,
    val title: String,
    val imageUrl: String?,
    val created: Date?,
)
