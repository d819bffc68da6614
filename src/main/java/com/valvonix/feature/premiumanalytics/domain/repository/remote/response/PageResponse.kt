/*
 * Gson reads paging metadata into this class; the annotations map the snake_case keys
 * current_page, last_page and per_page, and the other fields match by name.
 */
package com.valvonix.feature.premiumanalytics.domain.repository.remote.response

import com.google.gson.annotations.SerializedName

@Suppress("MagicNumber")
data class PageResponse(
    @SerializedName("current_page")
    val currentPage: Int,
    val from: Int,
    @SerializedName("last_page")
    val lastPage: Int,
    @SerializedName("per_page")
    val perPage: Int,
    val to: Int,
    val total: Int,
)
