/*
 * Outer layer of the phone verification reply; the URL lies at data.attributes.
 */
package com.valvonix.domain.mfa.repository.remote.response

data class PhoneVerificationBeginResponse(val data: PhoneVerificationBeginResponseData)
