/*
 * Retrofit contract for phone verification. phoneCreate opens a phone order, and that order's id
 * drives requestConfirmationCode and confirmCode. getPhoneConfirmInfo fetches confirmation-code
 * info. All responses except confirmCode wrap one data item with PhoneConfirmInfoMeta.
 */
package com.valvonix.feature.profile.domain.repository.remote

import com.valvonix.domain.base.data.network.request.Request
import com.valvonix.domain.base.domain.repository.remote.response.DataAndMetaResponse
import com.valvonix.domain.base.domain.repository.remote.response.DataItemResponse2
import com.valvonix.feature.profile.domain.repository.remote.request.CreatePhoneRequestAttribute
import com.valvonix.feature.profile.domain.repository.remote.request.PhoneConfirmCodeRequestAttribute
import com.valvonix.feature.profile.domain.repository.remote.response.CreatePhoneAttribute
import com.valvonix.feature.profile.domain.repository.remote.response.PhoneConfirmInfoAttribute
import com.valvonix.feature.profile.domain.repository.remote.response.PhoneConfirmInfoMeta
import com.valvonix.feature.profile.domain.repository.remote.response.SendConfirmationCodeAttribute
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface ApiVerificationPhone {

    /**
     * POSTs with a body add api_content_type with the JSON:API media type. requestConfirmationCode
     * has no body and omits it.
     */
    @Headers(
        "api_url: api_verification_phone",
        "api_content_type: application/vnd.api+json"
    )
    @POST("v1/identify/phones/orders")
    fun phoneCreate(
        @Body phoneCreateRequest: Request<CreatePhoneRequestAttribute>
    ): Flow<DataAndMetaResponse<DataItemResponse2<CreatePhoneAttribute>, PhoneConfirmInfoMeta>>

    /**
     * The path starts with a slash, so Retrofit resolves it from the host root instead of
     * appending it to the base URL's path as the other endpoints do.
     */
    @Headers("api_url: api_verification_phone")
    @GET("/v1/identify/phone_confirmation_code_info")
    fun getPhoneConfirmInfo(): Flow<DataAndMetaResponse<DataItemResponse2<PhoneConfirmInfoAttribute>, PhoneConfirmInfoMeta>>

    /**
     * orderId is the id of an order from phoneCreate and is placed into the URL path.
     */
    @Headers("api_url: api_verification_phone")
    @POST("v1/identify/phones/orders/{phone_order_id}/send_confirmation_code")
    fun requestConfirmationCode(
        @Path("phone_order_id") orderId: String,
    ): Flow<DataAndMetaResponse<DataItemResponse2<SendConfirmationCodeAttribute>, PhoneConfirmInfoMeta>>

    /**
     * Final step: submits the code for that same order, and the Flow<Unit> result carries no body.
     */
    @Headers(
        "api_url: api_verification_phone",
        "api_content_type: application/vnd.api+json"
    )
    @POST("v1/identify/phones/orders/{phone_order_id}/confirm")
    fun confirmCode(
        @Path("phone_order_id") orderId: String,
        @Body phoneConfirmCodeRequest: Request<PhoneConfirmCodeRequestAttribute>
    ): Flow<Unit>

}
