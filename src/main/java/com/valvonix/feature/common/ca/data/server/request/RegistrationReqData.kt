/*
 * Pairs a registration type with its attributes as registration request data.
 */
package com.valvonix.feature.common.ca.data.server.request

import com.valvonix.core.network.response.RegistrationType

data class RegistrationReqData (
    val type: RegistrationType,
    val attributes: RegistrationReqAttributes
)
