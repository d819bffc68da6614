/*
 * Wraps exactly one typed resource item under a data field.
 */
package com.valvonix.domain.base.domain.repository.remote.response

import com.valvonix.domain.base.data.DataAttribute

data class DataResponse2<T : DataAttribute>(val data: DataItemResponse2<T>)
