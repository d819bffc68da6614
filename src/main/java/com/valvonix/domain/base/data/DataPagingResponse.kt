/*
 * Wraps a list of typed items and has no custom Gson adapter.
 */
package com.valvonix.domain.base.data

data class DataPagingResponse<out T>(
    val data: List<DataItemResponse<T>>
)
