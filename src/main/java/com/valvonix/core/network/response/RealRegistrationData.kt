/*
 * Holds a real registration's type tag, id and parsed attributes.
 */
package com.valvonix.core.network.response

data class RealRegistrationData(val type: RegistrationType,
                                val id: String,
                                val attributes: RealRegistrationRespAttributes)
