/*
 * Wraps a single password string in an immutable data class with value equality.
 */
package com.valvonix.domain.auth.repository.model.request

data class DisableTotpReq(
  val password: String
)
