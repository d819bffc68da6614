/*
 * Retrofit endpoints for a user's sessions, each putting the user uid into the path and returning
 * a Flow of DataListResponse.
 */
package com.valvonix.feature.active_sessions.domain

import com.valvonix.domain.base.data.DataListResponse
import kotlinx.coroutines.flow.Flow
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface ApiSession {

    @GET(value = "users/{user_uid}/sessions")
    @Headers("api_url: api_sessions")
    fun getAllSessions(
        @Path(value = "user_uid") userUid: String,
    ): Flow<DataListResponse>

    /**
     * Uses DELETE yet still expects a session list in the response body.
     */
    @DELETE(value = "users/{user_uid}/sessions/all_except_current")
    @Headers("api_url: api_sessions")
    fun closeAllOtherSessions(
        @Path(value = "user_uid") userUid: String,
    ): Flow<DataListResponse>
}
