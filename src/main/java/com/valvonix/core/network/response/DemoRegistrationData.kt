/*
 * Holds a demo registration's type tag, id and parsed attributes.
 */
package com.valvonix.core.network.response

data class DemoRegistrationData(val type: RegistrationType,
                                val id: String,
                                val attributes: DemoRegistrationRespAttributes)
