/*
 * Retrofit endpoints for identity documents: listing a user's documents, submitting a document,
 * and rejecting or cancelling a document order. A document is submitted either as a multipart form
 * with image parts or as a JSON body that refers to AWS S3 data. Every method returns Response, so
 * HTTP errors reach the caller as status codes rather than exceptions.
 */
package com.valvonix.server

import com.valvonix.data.model.UserModelDocument
import com.valvonix.data.model.UserModelDocumentArr
import com.valvonix.server.request.DocumentCancel
import com.valvonix.server.request.DocumentConfirmDataAwsS3
import com.valvonix.server.request.DocumentReject
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface ApiVerificationIdentify {

    @GET("users/{user}/documents")
    suspend fun getAllDocumentsOnConfirm(
        @Path("user") userUid: String,
    ): Response<UserModelDocumentArr>

    /**
     * Each field is a separate RequestBody part named by its annotation, and the image parts are
     * sent as the caller prepared them. headerMap adds request headers per call.
     */
    @Multipart
    @POST("documents")
    suspend fun documentConfirmMultipartForm(
        @HeaderMap headerMap: Map<String, String>,
        @Part images: List<MultipartBody.Part>,
        @Part("type") type: RequestBody,
        @Part("user_uid") uuid: RequestBody,
        @Part("first_name") firstName: RequestBody,
        @Part("last_name") lastName: RequestBody,
        @Part("date_of_birth") dateBirth: RequestBody,
        @Part("date_of_issue") dateIssue: RequestBody,
        @Part("document_number") documentNumber: RequestBody,
        @Part("gender") gender: RequestBody,
        @Part("customer_agreement_accepted") customerAgreementAccepted: RequestBody,
    ): Response<UserModelDocument>

    @POST("documents")
    suspend fun documentConfirmWithAwsS3(
        @Header("Accept-Language") local: String,
        @Body documentConfirmReq: DocumentConfirmDataAwsS3,
    ): Response<UserModelDocument>

    /**
     * The order uuid fills the path while the body carries the reject details, and cancel below
     * follows the same shape.
     */
    @POST("documents/{order_uuid}/reject")
    suspend fun verificationReject(
        @Body documentReject: DocumentReject,
        @Path("order_uuid") orderUuid: String,
    ): Response<Unit>

    @POST("documents/{order_uuid}/cancel")
    suspend fun verificationCancel(
        @Body documentCancel: DocumentCancel,
        @Path("order_uuid") orderUuid: String,
    ): Response<Unit>

}
