/*
 * Top-level wrapper that holds the account creation result under the data key.
 */
package com.valvonix.auth.domain.repository.remote.response

data class CreateAccountGoogleSSOResponse(
    val data: CreateAccountGoogleSSOResponseData
)
