/*
 * Pairs a registration type from the response package with the registration attributes.
 */
package com.valvonix.server.request

import com.valvonix.server.response.RegistrationType

data class RegistrationReqData(
    val type: RegistrationType,
    val attributes: RegistrationReqAttributes
)
