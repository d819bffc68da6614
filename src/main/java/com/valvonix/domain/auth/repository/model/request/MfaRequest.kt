/*
 * Pairs a URL with a body string that callers may omit, using its default.
 */
package com.valvonix.domain.auth.repository.model.request

data class MfaRequest(
  val url: String,
  val bodyJson: String = ""
)
