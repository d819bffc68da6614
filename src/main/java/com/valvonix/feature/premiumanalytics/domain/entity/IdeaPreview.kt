/*
 * Models an idea preview whose creation date may be null, plus a placeholder with id "-100" and
 * blank fields.
 */
package com.valvonix.feature.premiumanalytics.domain.entity

import java.util.Date

data class IdeaPreview(
    val id: String,
    val title: String,
    val imageUrl: String,
    val created: Date?
)

val errorIdeaPreview = IdeaPreview(
    id = "-100",
    title = "",
    imageUrl = "",
    created = null
)
