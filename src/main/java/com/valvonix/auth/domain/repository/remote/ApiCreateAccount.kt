/*
 * Declares Retrofit sign-up and profile calls that all carry the api_create_account header value.
 * The two account-creation calls return Flows of a DataResponse2 envelope. The quick demo,
 * complete, Google authorize and profile calls are suspend functions that return a raw Response,
 * which callers must check for success themselves.
 */
package com.valvonix.auth.domain.repository.remote

import com.valvonix.auth.domain.repository.remote.request.CreateAccountRequestAttribute
import com.valvonix.auth.domain.repository.remote.request.GoogleAccountAttributes
import com.valvonix.auth.domain.repository.remote.request.SignUpDemoAccountAttributes
import com.valvonix.auth.domain.repository.remote.request.SignUpDemoQuickRequestAttributes
import com.valvonix.auth.domain.repository.remote.response.AuthProfilesResponse
import com.valvonix.auth.domain.repository.remote.response.CreateAccountGoogleSSOResponse
import com.valvonix.auth.domain.repository.remote.response.CreateAccountResponseAttribute
import com.valvonix.auth.domain.repository.remote.response.SignUpDemoAccountResponse
import com.valvonix.auth.domain.repository.remote.response.SignUpDemoQuickResponse
import com.valvonix.domain.base.data.network.request.Request
import com.valvonix.domain.base.domain.repository.remote.response.DataResponse2
import kotlinx.coroutines.flow.Flow
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface ApiCreateAccount {

    /**
     * Demo and real sign-up share one request type and differ only in path.
     */
    @Headers("api_url: api_create_account")
    @POST("v1/auth/sign_up/demo")
    fun createAccountDemo(@Body data: Request<CreateAccountRequestAttribute>): Flow<DataResponse2<CreateAccountResponseAttribute>>

    @Headers("api_url: api_create_account")
    @POST("v1/auth/sign_up/real")
    fun createAccountReal(@Body data: Request<CreateAccountRequestAttribute>): Flow<DataResponse2<CreateAccountResponseAttribute>>

    /**
     * Because this returns a Response rather than the body, a non-2xx status does not throw here,
     * and the caller reads the code and errorBody itself.
     */
    @Headers("api_url: api_create_account")
    @POST("v1/auth/sign_up/demo/quick")
    suspend fun signUpDemoQuick(@Body data: Request<SignUpDemoQuickRequestAttributes>): Response<SignUpDemoQuickResponse>

    /**
     * Completing sign-up uses its own attribute and response types, not the request type shared by
     * the demo and real calls.
     */
    @Headers("api_url: api_create_account")
    @POST("v1/auth/sign_up/complete")
    suspend fun signUpDemoAccount(@Body data: Request<SignUpDemoAccountAttributes>): Response<SignUpDemoAccountResponse>

    /**
     * The Google body goes to an oidc authorize path but still carries the create-account header
     * value.
     */
    @Headers("api_url: api_create_account")
    @POST("v1/auth/oidc/google/authorize")
    suspend fun createAccountGoogleSSO(
        @Body data: Request<GoogleAccountAttributes>,
    ): Response<CreateAccountGoogleSSOResponse>

    /**
     * This GET has no body or parameters, so the method itself supplies no user identity.
     */
    @Headers("api_url: api_create_account")
    @GET("v1/auth/me/profile")
    suspend fun authGetProfiles(): Response<AuthProfilesResponse>
}
