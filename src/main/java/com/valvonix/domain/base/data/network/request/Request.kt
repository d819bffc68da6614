/*
 * Wraps an outgoing payload so it serializes as {"data": {...}} around one RequestData.
 */
package com.valvonix.domain.base.data.network.request

import com.google.gson.annotations.SerializedName

data class Request<T> constructor(
    @SerializedName("data")
    val data: RequestData<T>
)
