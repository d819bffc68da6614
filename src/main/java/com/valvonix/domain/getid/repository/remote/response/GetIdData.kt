/*
 * One settings entry with its id, type and nested attributes.
 */
package com.valvonix.domain.getid.repository.remote.response

data class GetIdData(
    val id: String,
    val type: String,
    val attributes: GetIdAttributes,
)
