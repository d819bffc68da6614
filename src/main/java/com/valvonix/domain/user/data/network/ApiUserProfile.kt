/*
 * Declares Retrofit endpoints that read the user profile and gold state and patch the locale, gold
 * widget and settings. Each request carries the same api_url header. Three of the five are suspend
 * calls that return a Response, so callers read the HTTP status themselves.
 */
package com.valvonix.domain.user.data.network

import com.valvonix.domain.user.domain.repository.remote.request.UpdateGoldStatusRequest
import com.valvonix.domain.user.domain.repository.remote.response.UserGoldStateResponse
import com.valvonix.domain.user.domain.repository.remote.response.UserProfileResp
import kotlinx.coroutines.flow.Flow
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.Query

interface ApiUserProfile {
    @Headers("api_url: api_user_profile")
    @GET("user/profile")
    suspend fun userProfile(): Response<UserProfileResp?>

    /**
     * This one is not suspend and returns a Flow, so the Retrofit instance needs a call adapter
     * that can produce a Flow.
     */
    @Headers("api_url: api_user_profile")
    @GET("users/gold_state")
    fun getGoldState(): Flow<UserGoldStateResponse?>

    /**
     * Calling it with no argument sends locale=en.
     */
    @Headers("api_url: api_user_profile")
    @PATCH("user/update_locale")
    suspend fun updateOfficeLocale(@Query("locale") lang: String = "en"): Response<Any?>

    @Headers("api_url: api_user_profile")
    @PATCH("user/close_gold_widget")
    suspend fun closeGoldWidget(): Response<Boolean?>

    @Headers("api_url: api_user_profile")
    @PATCH("user/update_settings")
    suspend fun updateGoldStatus(
        @Body request: UpdateGoldStatusRequest
    )
}
