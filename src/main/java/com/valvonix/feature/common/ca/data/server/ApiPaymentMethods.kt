/*
 * Declares the Retrofit endpoints for payment methods, all marked for the api_user backend. They
 * cover listing saved methods and types, reference lists for banks, EPS and crypto, create (POST)
 * and edit (PUT) calls per type, deletion, verification requests and upload URL creation. Every
 * call suspends and returns a Retrofit Response. A non-2xx status therefore comes back as a
 * Response for callers to check rather than as an exception. Each create and its matching edit use
 * the same request class and type segment.
 */
package com.valvonix.feature.common.ca.data.server

import androidx.annotation.WorkerThread

import com.valvonix.feature.common.ca.data.server.request.payment_methods.PaymentCreateAcardGlobalRequest
import com.valvonix.feature.common.ca.data.server.request.payment_methods.PaymentCreateAcardMERequest
import com.valvonix.feature.common.ca.data.server.request.payment_methods.PaymentCreateBankRequest
import com.valvonix.feature.common.ca.data.server.request.payment_methods.PaymentCreateCardRequest
import com.valvonix.feature.common.ca.data.server.request.payment_methods.PaymentCreateCryptoRequest
import com.valvonix.feature.common.ca.data.server.request.payment_methods.PaymentCreateEpsRequest
import com.valvonix.feature.common.ca.data.server.request.payment_methods.PaymentCreateUploadUrlsRequest
import com.valvonix.feature.common.ca.data.server.request.payment_methods.PaymentRequestVerificationRequest
import com.valvonix.feature.common.ca.data.server.response.payment_methods.PaymentMethodBankListResponse
import com.valvonix.feature.common.ca.data.server.response.payment_methods.PaymentMethodCryptoListResponse
import com.valvonix.feature.common.ca.data.server.response.payment_methods.PaymentMethodEpsListResponse
import com.valvonix.feature.common.ca.data.server.response.payment_methods.PaymentMethodImagesResponse
import com.valvonix.feature.common.ca.data.server.response.payment_methods.PaymentMethodsResponse
import com.valvonix.feature.common.ca.data.server.response.payment_methods.PaymentTypesResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ApiPaymentMethods {
    @Headers("api_url: api_user")
    @GET("payment_methods")
    @WorkerThread
    suspend fun getPaymentMethods(): Response<List<PaymentMethodsResponse.PaymentMethod>>

    /**
     * Each create call posts to the type segment that matches its request class. It returns the
     * created method in the same PaymentMethod shape that the list call uses.
     */
    @Headers("api_url: api_user")
    @POST("payment_methods/card")
    @WorkerThread
    suspend fun createCard(@Body data: PaymentCreateCardRequest): Response<PaymentMethodsResponse.PaymentMethod>

    @Headers("api_url: api_user")
    @POST("payment_methods/bank")
    @WorkerThread
    suspend fun createBank(@Body data: PaymentCreateBankRequest): Response<PaymentMethodsResponse.PaymentMethod>

    @Headers("api_url: api_user")
    @POST("payment_methods/acard_me")
    @WorkerThread
    suspend fun createAcardME(@Body data: PaymentCreateAcardMERequest): Response<PaymentMethodsResponse.PaymentMethod>

    @Headers("api_url: api_user")
    @POST("payment_methods/crypto")
    @WorkerThread
    suspend fun createCrypto(@Body data: PaymentCreateCryptoRequest): Response<PaymentMethodsResponse.PaymentMethod>

    @Headers("api_url: api_user")
    @POST("payment_methods/eps")
    @WorkerThread
    suspend fun createEps(@Body data: PaymentCreateEpsRequest): Response<PaymentMethodsResponse.PaymentMethod>

    @Headers("api_url: api_user")
    @POST("payment_methods/acard_global")
    @WorkerThread
    suspend fun createAcardGlobal(@Body data: PaymentCreateAcardGlobalRequest): Response<PaymentMethodsResponse.PaymentMethod>

    /**
     * Edit calls reuse the create request class and put the guid in the path. For example,
     * editCard("abc", data) issues PUT payment_methods/card/abc.
     */
    @Headers("api_url: api_user")
    @PUT("payment_methods/card/{pm_guid}")
    @WorkerThread
    suspend fun editCard(@Path("pm_guid") pmGuid: String, @Body data: PaymentCreateCardRequest): Response<PaymentMethodsResponse.PaymentMethod>

    @Headers("api_url: api_user")
    @PUT("payment_methods/bank/{pm_guid}")
    @WorkerThread
    suspend fun editBank(@Path("pm_guid") pmGuid: String, @Body data: PaymentCreateBankRequest): Response<PaymentMethodsResponse.PaymentMethod>

    @Headers("api_url: api_user")
    @PUT("payment_methods/acard_me/{pm_guid}")
    @WorkerThread
    suspend fun editAcardME(@Path("pm_guid") pmGuid: String, @Body data: PaymentCreateAcardMERequest): Response<PaymentMethodsResponse.PaymentMethod>

    @Headers("api_url: api_user")
    @PUT("payment_methods/crypto/{pm_guid}")
    @WorkerThread
    suspend fun editCrypto(@Path("pm_guid") pmGuid: String, @Body data: PaymentCreateCryptoRequest): Response<PaymentMethodsResponse.PaymentMethod>

    @Headers("api_url: api_user")
    @PUT("payment_methods/eps/{pm_guid}")
    @WorkerThread
    suspend fun editEps(@Path("pm_guid") pmGuid: String, @Body data: PaymentCreateEpsRequest): Response<PaymentMethodsResponse.PaymentMethod>

    @Headers("api_url: api_user")
    @PUT("payment_methods/acard_global/{pm_guid}")
    @WorkerThread
    suspend fun editAcardGlobal(@Path("pm_guid") pmGuid: String, @Body data: PaymentCreateAcardGlobalRequest): Response<PaymentMethodsResponse.PaymentMethod>

    /**
     * Unlike create and edit, the type here is a caller-supplied path value, so it must match a
     * server type segment. For example, deletePaymentMethods("bank", "abc") sends DELETE
     * payment_methods/bank/abc. The body is Unit, so only the status carries the result.
     */
    @Headers("api_url: api_user")
    @DELETE("payment_methods/{pm_type}/{pm_guid}")
    @WorkerThread
    suspend fun deletePaymentMethods(
            @Path("pm_type") pmType: String,
            @Path("pm_guid") pmGuid: String
    ): Response<Unit>

    /**
     * This and the next three GETs take no parameters and each return a plain list.
     */
    @Headers("api_url: api_user")
    @GET("payment_methods/types")
    @WorkerThread
    suspend fun getTypes(): Response<List<PaymentTypesResponse.Type>>

    @Headers("api_url: api_user")
    @GET("payment_methods/bank/list")
    @WorkerThread
    suspend fun bankList(): Response<List<PaymentMethodBankListResponse.Bank>>

    @Headers("api_url: api_user")
    @GET("payment_methods/eps/list")
    @WorkerThread
    suspend fun epsList(): Response<List<PaymentMethodEpsListResponse.Eps>>

    @Headers("api_url: api_user")
    @GET("payment_methods/crypto/list")
    @WorkerThread
    suspend fun cryptoList(): Response<List<PaymentMethodCryptoListResponse.Crypto>>

    /**
     * When the caller omits data, Kotlin builds the body from the same pmType and pmGuid used in
     * the path before Retrofit handles the call. This keeps the path and the body in agreement
     * unless a different body is passed explicitly.
     */
    @Headers("api_url: api_user")
    @POST("payment_methods/{pm_type}/{pm_guid}/request_verification")
    @WorkerThread
    suspend fun paymentRequestVerification(
        @Path("pm_type") pmType: String,
        @Path("pm_guid") pmGuid: String,
        @Body data: PaymentRequestVerificationRequest = PaymentRequestVerificationRequest.instance(pmType, pmGuid)
    ): Response<Unit>

    /**
     * Posts to the create_upload_urls path for the method named by type and guid, with a
     * PaymentCreateUploadUrlsRequest body. The call is not multipart, so no file bytes are sent by
     * this call.
     */
    @Headers("api_url: api_user")
    @POST("payment_methods/{pm_type}/{pm_guid}/images/create_upload_urls")
    @WorkerThread
    suspend fun sendImagesToBackend(
      @Path("pm_type") pmType: String,
      @Path("pm_guid") pmGuid: String,
      @Body data: PaymentCreateUploadUrlsRequest): Response<PaymentMethodImagesResponse.Data>
}
