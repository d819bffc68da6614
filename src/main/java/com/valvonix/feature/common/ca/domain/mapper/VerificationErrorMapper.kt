/*
 * Wraps a verification error response into VerificationErrorModel, passing its errors through as
 * they are.
 */
package com.valvonix.feature.common.ca.domain.mapper

import com.valvonix.feature.common.ca.data.server.response.VerificationErrorResp
import com.valvonix.feature.common.ca.domain.model.VerificationErrorModel

class VerificationErrorMapper {

    fun toModel(data: VerificationErrorResp): VerificationErrorModel {
        return VerificationErrorModel(
            errors = data.errors
        )
    }
}
