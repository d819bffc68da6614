/*
 * Wraps one ResponseData<T> as the data property of a response body.
 */
package com.valvonix.domain.base.data.network.response

data class BaseResponse<T> constructor(
    val data: ResponseData<T>
)
