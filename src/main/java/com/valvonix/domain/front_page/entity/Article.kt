package com.valvonix.domain.front_page.entity

import com.valvonix.feature.common.ca.data.server.response.ArticleResp
import java.util.Date

/**
 * Equality and hashCode cover the onClick lambda and the var fields, so mutating content or idAll
 * changes a stored instance's hash.
 */
data class Article(
    val id: Long,
    val title: String,
    var content: String,
    val excerpt: String,
    val date: Date,
    val formattedDate: String,
    val url: String,
    val imageUrl: String?,
    val categories: List<Long>,
    var isMonthlyAnalytics: Boolean = false,
    var idAll: String? = null,
    val tags: List<String>? = null,
    val isSkeleton: Boolean = false,
    val onClick: () -> Unit = {},
    val ogImage: List<ArticleResp.OgImage>? = null,
) {
    companion object {
        const val FA_WEBINAR_TAG = "18366"
    }
}
