/*
 * Holds one item with its id, type string, typed attributes and optional related items; Gson
 * builds it through DataItemResponseDeserializer instead of reflection.
 */
package com.valvonix.domain.base.data

import com.valvonix.domain.base.data.network.response.DataItemResponseDeserializer
import com.google.gson.annotations.JsonAdapter

@JsonAdapter(DataItemResponseDeserializer::class)
data class DataItemResponse<out T>(
    val id: String,
    val type: String,
    val attributes: T,
    val relationshipData: List<DataItemResponse<DataAttribute>>? = null
)
