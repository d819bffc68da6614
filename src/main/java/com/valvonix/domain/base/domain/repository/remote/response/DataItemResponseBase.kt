/*
 * Abstract shape of a resource with untyped attributes; deserializer subclasses build concrete
 * instances of it from parsed fields.
 */
package com.valvonix.domain.base.domain.repository.remote.response

import com.valvonix.domain.base.data.DataAttribute

abstract class DataItemResponseBase(
    open val id: String,
    open val type: String,
    open val attributes: DataAttribute,
    open val relationships: DataListResponse2<DataItemResponse2<DataAttribute>>? = null
)
