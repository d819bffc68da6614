/*
 * Middle layer of the demo account reply, holding only its attributes.
 */
package com.valvonix.auth.domain.repository.remote.response

data class SignUpDemoAccountResponseData(
    val attributes: SignUpDemoAccountResponseAttributes
)
