/*
 * Attributes for ConfirmationCode; Gson writes the chosen method under the JSON key
 * "verification_method".
 */
package com.valvonix.feature.common.ca.data.server.request

import com.google.gson.annotations.SerializedName

data class ConfirmationCodePhoneAttributes(
    @SerializedName("verification_method")
    val verificationMethod: ConfirmationMethodCodeType,
)
