/*
 * Nests the created account's GoogleAccountResponseAttributes under the attributes key of the
 * response data.
 */
package com.valvonix.auth.domain.repository.remote.response

data class CreateAccountGoogleSSOResponseData(
    val attributes: GoogleAccountResponseAttributes
)
