/*
 * Retrofit suspend endpoints for identity documents: listing a user's documents, submitting a
 * document, and rejecting or cancelling a document order. Submission takes two shapes on the same
 * documents path. One is a multipart form with image parts and each field as its own named part.
 * The other is a single DocumentConfirmDataAwsS3 JSON body. Reject and cancel put the order uuid
 * in the path and send DocumentReject or DocumentCancel as the body.
 */
package com.valvonix.feature.profile.ca.data.server

import com.valvonix.core.network.request.DocumentCancel
import com.valvonix.core.network.request.DocumentConfirmDataAwsS3
import com.valvonix.core.network.request.DocumentReject
import com.valvonix.feature.common.ca.domain.model.UserModelDocument
import com.valvonix.feature.common.ca.domain.model.UserModelDocumentArr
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
    suspend fun getAllDocumentsOnConfirm(@Path("user") userUid: String): Response<UserModelDocumentArr>

    /**
     * Each text field goes as a RequestBody named by its Part annotation. The images parts have no
     * name here, so each MultipartBody.Part must carry its own form-data header.
     */
    @Multipart
    @POST("documents")
    suspend fun documentConfirmMultipartForm(
        @HeaderMap headerMap: MutableMap<String, String>,
        @Part images: MutableList<MultipartBody.Part>,
        @Part("type") type: RequestBody,
        @Part("user_uid") uuid: RequestBody,
        @Part("first_name") firstName: RequestBody,
        @Part("last_name") lastName: RequestBody,
        @Part("date_of_birth") dateBirth: RequestBody,
        @Part("date_of_issue") dateIssue: RequestBody,
        @Part("document_number") documentNumber: RequestBody,
        @Part("gender") gender: RequestBody,
        @Part("customer_agreement_accepted") customerAgreementAccepted: RequestBody
    ): Response<UserModelDocument>

    /**
     * Posts to the same documents path as the multipart call, but sends one serialized body and a
     * required Accept-Language header.
     */
    @POST("documents")
    suspend fun documentConfirmWithAwsS3(
        @Header("Accept-Language") local: String,
        @Body documentConfirmReq: DocumentConfirmDataAwsS3
    ): Response<UserModelDocument>

    @POST("documents/{order_uuid}/reject")
    suspend fun verificationReject(@Body documentReject: DocumentReject, @Path("order_uuid") orderUuid: String): Response<Unit>

    @POST("documents/{order_uuid}/cancel")
    suspend fun verificationCancel(@Body documentCancel: DocumentCancel, @Path("order_uuid") orderUuid: String): Response<Unit>
}
