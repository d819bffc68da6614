/*
 * Registration body for demo and real sign-up, where Gson writes the payload under its field name,
 * data.
 */
package com.valvonix.feature.common.ca.data.server.request

data class RegistrationReq(
    val data: RegistrationReqData,
)
