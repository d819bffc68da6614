/*
 * Wraps a list of items whose attributes are typed only as DataAttribute; Gson parses it with
 * DataListResponseDeserializer.
 */
package com.valvonix.domain.base.data

import com.valvonix.domain.base.data.network.response.DataListResponseDeserializer
import com.google.gson.annotations.JsonAdapter

@JsonAdapter(DataListResponseDeserializer::class)
data class DataListResponse(
    val data: List<DataItemResponse<DataAttribute>>
)
