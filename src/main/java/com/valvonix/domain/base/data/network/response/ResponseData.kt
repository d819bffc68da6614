/*
 * Holds one API response: its type, typed attributes and transaction id.
 */
package com.valvonix.domain.base.data.network.response

data class ResponseData<T>(
    val type: String,
    val attributes: T,
    val trans_id: Long
)
