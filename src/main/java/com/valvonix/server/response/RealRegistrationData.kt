/*
 * Registration record with a RegistrationType, string id and attributes, keyed by property names.
 */
package com.valvonix.server.response

data class RealRegistrationData(
    val type: RegistrationType,
    val id: String,
    val attributes: RealRegistrationRespAttributes
)
