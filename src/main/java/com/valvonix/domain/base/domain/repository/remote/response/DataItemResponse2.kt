/*
 * Models one resource with string id, type, typed attributes, and optional related resources
 * sharing that attribute type.
 */
package com.valvonix.domain.base.domain.repository.remote.response

import com.valvonix.domain.base.data.DataAttribute

data class DataItemResponse2<T : DataAttribute>(
    val id: String,
    val type: String,
    val attributes: T,
    val relationships: DataListResponse2<DataItemResponse2<T>>? = null
)
