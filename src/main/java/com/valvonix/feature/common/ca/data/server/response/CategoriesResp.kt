/*
 * Gson-mapped categories response with four optional sections: analytics, news, info and promo.
 * Each section holds an optional home entry with an id and a name, plus a list of TabResp tabs.
 * Any key missing from the JSON arrives as null.
 */
package com.valvonix.feature.common.ca.data.server.response

import com.google.gson.annotations.SerializedName

data class CategoriesResp(
    @SerializedName("analytics")
    val analytics: Analytics?,
    @SerializedName("news")
    val news: News?,
    @SerializedName("info")
    val info: Analytics?,
    @SerializedName("promo")
    val promo: Promo?,
) {
    data class Analytics(
        @SerializedName("home")
        val home: Home?,
        @SerializedName("tabs")
        val tabs: List<TabResp>?
    ) {
        /**
         * The Home classes in Analytics, News and Promo have identical fields but are distinct
         * types, so they cannot be swapped.
         */
        data class Home(
            @SerializedName("id")
            val id: Long?,
            @SerializedName("name")
            val name: String?
        )
    }

    data class News(
        @SerializedName("home")
        val home: Home?,
        @SerializedName("tabs")
        val tabs: List<TabResp>?
    ) {
        data class Home(
            @SerializedName("id")
            val id: Long?,
            @SerializedName("name")
            val name: String?
        )
    }

    data class Promo(
        @SerializedName("home")
        val home: Home?,
        @SerializedName("tabs")
        val tabs: List<TabResp>?
    ) {
        data class Home(
            @SerializedName("id")
            val id: Long?,
            @SerializedName("name")
            val name: String?
        )
    }
}
