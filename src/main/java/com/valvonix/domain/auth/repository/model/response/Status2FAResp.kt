/*
 * Models a two-factor status reply as a type string plus a map from each factor kind to its
 * status.
 */
package com.valvonix.domain.auth.repository.model.response

data class Status2FAResp(
    val data: Status2FAData,
) {
    /**
     * Has no SerializedName annotations, so the JSON keys must equal the property names.
     */
    data class Status2FAData(
        val type: String,
        val attributes: Map<Status2FAAttributeName, Status2FA>,
    ) {
        data class Status2FA(
            val status: Status2FAValue,
        )
    }
}
