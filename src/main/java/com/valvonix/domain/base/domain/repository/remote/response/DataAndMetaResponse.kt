/*
 * Pairs a payload with accompanying metadata, each of its own generic type.
 */
package com.valvonix.domain.base.domain.repository.remote.response

data class DataAndMetaResponse<T, K>(
    val data: T,
    val meta: K
)
