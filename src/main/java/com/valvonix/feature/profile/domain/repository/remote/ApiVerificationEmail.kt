/*
 * Retrofit contract for changing the account email in two steps: request the update, then confirm
 * it with a code. Both return Flow<Unit>, so callers see only success or failure.
 */
package com.valvonix.feature.profile.domain.repository.remote

import com.valvonix.domain.base.data.network.request.Request
import com.valvonix.feature.profile.domain.repository.remote.request.EmailConfirmCodeRequestAttribute
import com.valvonix.feature.profile.domain.repository.remote.request.UpdateEmailOrderRequestAttribute
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ApiVerificationEmail {

    @Headers("api_url: api_verification_email")
    @POST("v1/identify/emails/update")
    fun sendEmailConfirmation(
        @Body updateEmailOrderRequest: Request<UpdateEmailOrderRequestAttribute>
    ): Flow<Unit>

    /**
     * Second step, sent after sendEmailConfirmation, with the same api_url header value.
     */
    @Headers("api_url: api_verification_email")
    @POST("v1/identify/email_orders/confirm")
    fun sendConfirmCode(
        @Body emailConfirmCodeRequest: Request<EmailConfirmCodeRequestAttribute>
    ): Flow<Unit>
}
