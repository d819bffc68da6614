/*
 * Retrofit suspend endpoints for email confirmation and update, temporary AWS S3 credentials,
 * phone verification orders and customer agreements. Every call returns a Response, so non-2xx
 * statuses come back as values rather than exceptions, and callers must check success themselves.
 * For phone verification, the order id given to phoneSendCode and phoneConfirm fills the
 * phone_order_id path segment.
 */
package com.valvonix.feature.profile.ca.data.server

import com.valvonix.feature.common.ca.data.server.request.EmailReq
import com.valvonix.feature.common.ca.data.server.request.PhoneConfirmReq
import com.valvonix.feature.common.ca.data.server.request.PhoneCreateReq
import com.valvonix.feature.common.ca.data.server.request.SendConfirmationCodeReq
import com.valvonix.feature.common.ca.data.server.request.VerifyAgreementRisks
import com.valvonix.feature.common.ca.data.server.response.PhoneCreateResp
import com.valvonix.feature.common.ca.domain.model.DataConnectToAws
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface ApiVerification {
    /**
     * The userUid argument fills the token path segment.
     */
    @GET("identify/emails/confirm/{token}")
    suspend fun emailConfirm(@Path("token") userUid: String): Response<Unit>

    @POST("identify/emails/update")
    suspend fun emailUpdate(@Body data: EmailReq): Response<Unit>

    /**
     * Sends the same body as emailUpdate but on the identify_internal path. The Accept-Language
     * header defaults to en when callers omit it.
     */
    @POST("identify_internal/emails/update")
    suspend fun emailUpdateAlternativeUrl(
        @Body data: EmailReq,
        @Header("Accept-Language") local: String = "en"
    ): Response<Unit>

    @GET("identify/documents/aws_s3/tmp_credentials")
    suspend fun getConnectInfoAws(): Response<DataConnectToAws>

    @POST("identify/phones/orders")
    suspend fun phoneCreate(@Body body: PhoneCreateReq): Response<PhoneCreateResp>

    @POST("identify/phones/orders/{phone_order_id}/send_confirmation_code")
    suspend fun phoneSendCode(
        @Path("phone_order_id") orderId: String,
        @Body data: SendConfirmationCodeReq
    ): Response<PhoneCreateResp>

    /**
     * Unlike emailUpdateAlternativeUrl, the lang header has no default, so every caller must pass
     * one.
     */
    @POST("identify/phones/orders/{phone_order_id}/confirm")
    suspend fun phoneConfirm(
        @Path("phone_order_id") orderId: String,
        @Body phoneConfirmReq: PhoneConfirmReq,
        @Header("Accept-Language") lang: String
    ): Response<Unit>

    @POST("identify/customer_agreements")
    suspend fun verifyAgreementRisks(@Body verifyAgreementRisks: VerifyAgreementRisks): Response<Unit>
}
