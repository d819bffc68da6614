/*
 * Request body that wraps a single confirmation code under its data field.
 */
package com.valvonix.feature.common.ca.data.server.request

data class SendConfirmationCodeReq(
    val data: ConfirmationCode
)
