/*
 * Middle layer of the quick demo reply, holding only its attributes.
 */
package com.valvonix.auth.domain.repository.remote.response

data class SignUpDemoQuickResponseData(
    val attributes: SignUpDemoQuickResponseAttributes
)
