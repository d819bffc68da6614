/*
 * Paging info from the client list reply, mapped from total_pages and current_page.
 */
package com.valvonix.feature.invite_friend.domain.repository.remote

import com.google.gson.annotations.SerializedName

data class ReferrerClientsMetaResponse(
    @SerializedName("total_pages") val totalPages: Int,
    @SerializedName("current_page") val currentPage: Int
)
