/*
 * Send-confirmation-code request body; type defaults to SEND_CONFIRMATION_CODE, so callers supply
 * only the attributes.
 */
package com.valvonix.feature.common.ca.data.server.request

data class ConfirmationCode(
    val type: ConfirmationCodeType = ConfirmationCodeType.SEND_CONFIRMATION_CODE,
    val attributes: ConfirmationCodePhoneAttributes,
)
