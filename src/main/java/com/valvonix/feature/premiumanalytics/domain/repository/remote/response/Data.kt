/*
 * Gson model in which the JSON key "data" fills the filters list of IdeaFilter items.
 */
package com.valvonix.feature.premiumanalytics.domain.repository.remote.response

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("data")
    val filters: List<IdeaFilter>
)
