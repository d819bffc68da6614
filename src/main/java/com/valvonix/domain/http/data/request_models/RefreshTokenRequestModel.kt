/*
 * Holds a refresh token with the originating request's ID, URL, user agent and app state.
 */
package com.valvonix.domain.http.data.request_models

data class RefreshTokenRequestModel(
    val refreshToken: String,

    val parentRequestId: String,
    val parentRequestUrl: String,
    val userAgent: String,
    val appState: String,
) : RequestModel
