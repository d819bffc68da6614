/*
 * Gson fills this model from one post's JSON. The nested classes mirror that JSON's nesting, so
 * text is read as title?.rendered and an image URL as yoastHeadJson?.ogImage?.firstOrNull()?.url.
 */
package com.valvonix.domain.article.repository.model.response

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * A WordPress post as the API sends it. Gson leaves any key missing from the JSON as null.
 */
data class ArticleResp(
    @SerializedName("id") val id: Long,
    @SerializedName("categories") val categories: List<Long>?,
    @SerializedName("content") val content: Rendered?,
    @SerializedName("date") val date: Date?,
    @SerializedName("excerpt") val excerpt: Rendered?,
    @SerializedName("link") val link: String?,
    @SerializedName("title") val title: Rendered?,
    @SerializedName("tags") val tags: List<String>?,
    @SerializedName("featured_image") val featuredImage: String?,
    @SerializedName("yoast_head_json") val yoastHeadJson: YoastHeadJson?,
) {
    /**
     * The content, excerpt and title keys each hold an object, and their text sits under its
     * rendered key.
     */
    data class Rendered(
        @SerializedName("rendered") val rendered: String?
    )

    /**
     * Only the og_image list is read from this block; Gson skips keys that have no field.
     */
    data class YoastHeadJson(
        @SerializedName("og_image") val ogImage: List<OgImage>?
    )

    /**
     * One entry of og_image; only its url is kept.
     */
    data class OgImage(
        @SerializedName("url") val url: String?
    )
}
