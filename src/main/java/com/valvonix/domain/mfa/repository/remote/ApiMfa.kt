/*
 * Retrofit interface with two suspending POST calls, sent with no request body, that begin an MFA
 * step: one for TOTP and one for phone verification.
 */
package com.valvonix.domain.mfa.repository.remote

import com.valvonix.domain.mfa.repository.remote.response.PhoneVerificationBeginResponse
import com.valvonix.domain.mfa.repository.remote.response.TotpBeginResponse
import retrofit2.Response
import retrofit2.http.Headers
import retrofit2.http.POST

interface ApiMfa {

    @Headers("api_url: api_mfa")
    @POST("v1/mfa/totp/begin")
    suspend fun totpBegin(): Response<TotpBeginResponse>

    /**
     * Both calls return the wrapped Response, so callers check the status before reading the body.
     */
    @Headers("api_url: api_mfa")
    @POST("v1/identify/phone_orders/verification_intent")
    suspend fun phoneVerificationBegin(): Response<PhoneVerificationBeginResponse>
}
