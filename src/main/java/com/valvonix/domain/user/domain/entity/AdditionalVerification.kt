/*
 * Holds whether an extra verification step is required and its URL.
 */
package com.valvonix.domain.user.domain.entity

data class AdditionalVerification(
  val required: Boolean,
  val url: String
)
