/*
 * Retrofit endpoints for verifying email and phone, fetching temporary AWS S3 credentials and
 * accepting customer agreements. All of them return Response, so callers check the status
 * themselves. phoneSendCode and phoneConfirm both address an existing phone order by its id in the
 * path.
 */
package com.valvonix.server

import com.valvonix.data.model.DataConnectToAws
import com.valvonix.server.request.EmailReq
import com.valvonix.server.request.PhoneConfirmReq
import com.valvonix.server.request.PhoneCreateReq
import com.valvonix.server.request.VerifyAgreementRisks
import com.valvonix.server.response.PhoneCreateResp
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ApiVerification {

    @POST("identify/emails/update")
    suspend fun emailUpdate(@Body data: EmailReq): Response<Unit>

    /**
     * Sends the same request as emailUpdate, against the identify_internal prefix.
     */
    @POST("identify_internal/emails/update")
    suspend fun emailUpdateAlternativeUrl(@Body data: EmailReq): Response<Unit>

    /**
     * The userUid argument fills the {token} path segment.
     */
    @GET("identify/emails/confirm/{token}")
    suspend fun emailConfirm(@Path("token") userUid: String): Response<Unit>

    @POST("identify/phones/orders")
    suspend fun phoneCreate(@Body body: PhoneCreateReq): Response<PhoneCreateResp>

    @POST("identify/phones/orders/{phone_order_id}/send_confirmation_code")
    suspend fun phoneSendCode(@Path("phone_order_id") orderId: String): Response<Unit>

    @POST("identify/phones/orders/{phone_order_id}/confirm")
    suspend fun phoneConfirm(
        @Path("phone_order_id") orderId: String, @Body phoneConfirmReq: PhoneConfirmReq
    ): Response<Unit>

    @GET("identify/documents/aws_s3/tmp_credentials")
    suspend fun getConnectInfoAws(): Response<DataConnectToAws>

    @POST("identify/customer_agreements")
    suspend fun verifyAgreementRisks(
        @Body verifyAgreementRisks: VerifyAgreementRisks
    ): Response<Unit>

}
