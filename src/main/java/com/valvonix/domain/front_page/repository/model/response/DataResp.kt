/*
 * Gson model of the front page's article data, with four nullable article lists, one for each
 * section. Every list shares the Article shape.
 */
package com.valvonix.domain.front_page.repository.model.response

import com.google.gson.annotations.SerializedName
import java.util.Date

data class DataResp(

    @SerializedName("info")
    val info: List<Article>?,

    @SerializedName("analytics")
    val analytics: List<Article>?,

    @SerializedName("news")
    val news: List<Article>?,

    @SerializedName("promo")
    val promo: List<Article>?
) {
    /**
     * Every field is nullable, so a key missing from the JSON leaves that field null. Categories
     * are held as numeric ids, while tags are plain strings.
     */
    data class Article(
        @SerializedName("id")
        val id: Long?,

        @SerializedName("content")
        val content: String?,

        @SerializedName("date")
        val date: Date?,

        @SerializedName("title")
        val title: String?,

        @SerializedName("featured_image")
        val featuredImage: String?,

        @SerializedName("url")
        val url: String?,

        @SerializedName("categories")
        val categories: List<Long>?,

        @SerializedName("tags")
        val tags: List<String>?
    )
}
