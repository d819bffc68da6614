/*
 * Wraps a verification error response's errors, passed as the same value, in a
 * VerificationErrorModel.
 */
package com.valvonix.data.mapper

import com.valvonix.data.model.VerificationErrorModel
import com.valvonix.server.response.VerificationErrorResp

class VerificationErrorMapper {

  fun toModel(data: VerificationErrorResp) =
    VerificationErrorModel(
      errors = data.errors,
    )
}
