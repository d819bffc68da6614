/*
 * Top-level response body that wraps a single settings data entry.
 */
package com.valvonix.domain.getid.repository.remote.response

data class GetIdResponse(
    val data: GetIdData,
)
