/*
 * Declares Retrofit endpoints for the user profile: a GET that loads it and a PATCH that closes
 * the gold widget.
 */
package com.valvonix.api.domain.server.user.profile

import com.valvonix.api.domain.server.user.profile.response.UserProfileResp
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.PATCH

interface ApiUserProfile {
    @GET("user/profile")
    suspend fun userProfile(): Response<UserProfileResp>

    @PATCH("user/close_gold_widget")
    suspend fun closeGoldWidget(): Response<Boolean>
}
