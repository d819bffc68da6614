/*
 * Wraps an MfaPipeline with a credentials URL that defaults to an empty string.
 */
package com.valvonix.domain.mfa.entity

data class MfaData(
    val pipeline: MfaPipeline,
    val credentialsUrl: String = ""
)
