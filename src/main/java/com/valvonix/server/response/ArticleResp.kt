/*
 * Gson fills this model from an article's JSON, binding each property to its key through
 * SerializedName. Text fields such as title, content, excerpt and guid come wrapped in small
 * objects that carry a rendered string.
 */
package com.valvonix.server.response

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Every property is nullable, so a key missing from the JSON leaves that property null.
 */
data class ArticleResp(

    @SerializedName("categories")
    val categories: List<Long>?,

    @SerializedName("content")
    val content: Content?,

    @SerializedName("date")
    val date: Date?,

    @SerializedName("excerpt")
    val excerpt: Excerpt?,

    @SerializedName("guid")
    val guid: Guid?,

    @SerializedName("id")
    val id: Long?,

    @SerializedName("link")
    val link: String?,

    @SerializedName("modified")
    val modified: Date?,

    @SerializedName("title")
    val title: Title?,

    @SerializedName("type")
    val type: String?

) {
    data class Guid(

        @SerializedName("rendered")
        val rendered: String?
    )

    data class Title(

        @SerializedName("rendered")
        val rendered: String?
    )

    /**
     * The backticks let the Kotlin modifier word serve as a property name, and the annotation
     * still binds it to the "protected" key.
     */
    data class Content(

        @SerializedName("protected")
        val `protected`: Boolean?,

        @SerializedName("rendered")
        val rendered: String?
    )

    data class Excerpt(

        @SerializedName("protected")
        val `protected`: Boolean?,

        @SerializedName("rendered")
        val rendered: String?
    )
}
