/*
 * Gson-mapped content payload holding a list of items for each section under the same keys as
 * CategoriesResp. Each item carries content, date, title and url, and info items again use the
 * Analytics type.
 */
package com.valvonix.feature.common.ca.data.server.response

import com.google.gson.annotations.SerializedName
import java.util.Date

data class DataResp(
    @SerializedName("info")
    val info: List<Analytics>?,
    @SerializedName("analytics")
    val analytics: List<Analytics>?,
    @SerializedName("news")
    val news: List<News>?,
    @SerializedName("promo")
    val promo: List<Promo>?
) {
    data class Analytics(
        @SerializedName("content")
        val content: String?,
        @SerializedName("date")
        val date: Date?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("url")
        val url: String?,
        @SerializedName("categories")
        val categories: List<Long>?
    )

    data class News(
        @SerializedName("content")
        val content: String?,
        @SerializedName("date")
        val date: Date?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("url")
        val url: String?,
        @SerializedName("categories")
        val categories: List<Long>?
    )

    /**
     * Promo items carry no categories list, unlike Analytics and News items.
     */
    data class Promo(
        @SerializedName("content")
        val content: String?,
        @SerializedName("date")
        val date: Date?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("url")
        val url: String?
    )
}
