/*
 * Wraps a single typed item; the JsonAdapter annotation makes Gson decode it with
 * DataResponseDeserializer.
 */
package com.valvonix.domain.base.data

import com.valvonix.domain.base.data.network.response.DataResponseDeserializer
import com.google.gson.annotations.JsonAdapter

@JsonAdapter(DataResponseDeserializer::class)
data class DataResponse<out T>(
    val data: DataItemResponse<T>
)
