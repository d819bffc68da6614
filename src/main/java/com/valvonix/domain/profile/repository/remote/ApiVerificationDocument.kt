/*
 * Declares the Retrofit endpoints of the verification document service. One endpoint reads a
 * user's documents and the other posts a customer agreement request, and both return Flows.
 */
package com.valvonix.domain.profile.repository.remote

import com.valvonix.domain.base.domain.repository.remote.response.DataItemResponse2
import com.valvonix.domain.base.domain.repository.remote.response.DataListResponse2
import com.valvonix.feature.profile.domain.repository.remote.request.VerifyAgreementRisksRequest
import com.valvonix.feature.profile.domain.repository.remote.response.DocumentAttribute
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface ApiVerificationDocument {

    /**
     * The user uid fills the {user} segment. The leading slash makes Retrofit resolve this path
     * from the host root, while the POST path below is relative to the base URL.
     */
    @Headers("api_url: api_verification_document")
    @GET("/v1/identify/users/{user}/documents")
    fun getAllDocumentsOnConfirm(@Path("user") userUid: String): Flow<DataListResponse2<DataItemResponse2<DocumentAttribute>>>

    @Headers("api_url: api_verification_document")
    @POST("v1/identify/customer_agreements")
    fun verifyAgreementRisks(
        @Body body: VerifyAgreementRisksRequest,
    ): Flow<Unit>
}
