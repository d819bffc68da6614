/*
 * Describes the article JSON the server returns, for Gson to fill by the key named in each
 * SerializedName. Title, guid, content and excerpt each arrive as an object wrapping a rendered
 * string, so each maps to a small nested class. Every property is nullable, so an absent key
 * leaves null instead of failing the parse.
 */
package com.valvonix.feature.common.ca.data.server.response

import com.google.gson.annotations.SerializedName
import java.util.Date

data class ArticleResp(
    @SerializedName("categories") val categories: List<Long>?,
    @SerializedName("content") val content: Content?,
    @SerializedName("date") val date: Date?,
    @SerializedName("excerpt") val excerpt: Excerpt?,
    @SerializedName("guid") val guid: Guid?,
    @SerializedName("id") val id: Long?,
    @SerializedName("link") val link: String?,
    @SerializedName("modified") val modified: Date?,
    @SerializedName("title") val title: Title?,
    @SerializedName("type") val type: String?,
) {
    data class Guid(
        @SerializedName("rendered") val rendered: String?
    )

    data class Title(
        @SerializedName("rendered") val rendered: String?
    )

    data class Content(
        @SerializedName("protected") val `protected`: Boolean?,
        @SerializedName("rendered") val rendered: String?
    )

    data class Excerpt(
        @SerializedName("protected") val `protected`: Boolean?,
        @SerializedName("rendered") val rendered: String?
    )
}
