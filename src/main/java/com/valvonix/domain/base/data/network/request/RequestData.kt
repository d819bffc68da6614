/*
 * Forms the inner request body, a "type" string next to a generic "attributes" payload of type T.
 */
package com.valvonix.domain.base.data.network.request

import com.google.gson.annotations.SerializedName

data class RequestData<T> constructor(
    @SerializedName("type")
    val type: String,
    @SerializedName("attributes")
    val attributes: T
)
