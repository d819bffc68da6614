/*
 * Attributes of a settings entry, holding its flow name.
 */
package com.valvonix.domain.getid.repository.remote.response

data class GetIdAttributes(
    val flow: String,
)
