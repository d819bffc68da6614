/*
 * Middle layer that only nests the attributes object under data.
 */
package com.valvonix.domain.mfa.repository.remote.response

data class PhoneVerificationBeginResponseData(val attributes: PhoneVerificationBeginResponseAttr)
