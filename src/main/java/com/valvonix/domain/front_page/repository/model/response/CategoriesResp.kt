/*
 * Models, for Gson, a categories response split into four nullable sections. Each section carries
 * an optional home entry with an id and a name, plus an optional list of TabResp tabs. Every field
 * is nullable, so callers must handle any missing section or key as null.
 */
package com.valvonix.domain.front_page.repository.model.response

import com.google.gson.annotations.SerializedName

data class CategoriesResp(
    @SerializedName("analytics") val analytics: Analytics?,
    @SerializedName("news") val news: News?,
    @SerializedName("info") val info: Analytics?,
    @SerializedName("promo") val promo: Promo?
) {
    data class Analytics(
        @SerializedName("home") val home: Home?,
        @SerializedName("tabs") val tabs: List<TabResp>?
    ) {
        /**
         * Each section declares its own Home with the same id and name fields, so the three Home
         * types are distinct and not interchangeable.
         */
        data class Home(
            @SerializedName("id") val id: Long?,
            @SerializedName("name") val name: String?
        )
    }

    data class News(
        @SerializedName("home") val home: Home?,
        @SerializedName("tabs") val tabs: List<TabResp>?
    ) {
        data class Home(
            @SerializedName("id") val id: Long?,
            @SerializedName("name") val name: String?
        )
    }

    data class Promo(
        @SerializedName("home") val home: Home?,
        @SerializedName("tabs") val tabs: List<TabResp>?
    ) {
        data class Home(
            @SerializedName("id") val id: Long?,
            @SerializedName("name") val name: String?
        )
    }
}
