/*
 * Groups the idea, digest and event preview lists into one value.
 */
package com.valvonix.feature.premiumanalytics.domain.entity

data class PreviewData(
    val ideaPreviewList: List<IdeaPreview>,
    val digestPreviewList: List<DigestPreview>,
    val eventPreviewList: List<EventPreview>
)

/**
 * The placeholder holds two identical idea placeholders, one errorDigestPreview entry and no
 * events.
 */
val errorPreviewData = PreviewData(
    ideaPreviewList = listOf(errorIdeaPreview, errorIdeaPreview),
    digestPreviewList = listOf(errorDigestPreview),
    eventPreviewList = listOf()
)
