/*
 * Room row for a user session, keyed by an integer id, holding API and web-view access and refresh
 * tokens plus a two-factor value.
 */
package com.valvonix.domain.user_session.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user_sessions")
data class UserSessionEntity(

    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Int = 0,

    @ColumnInfo(name = "access_token")
    var accessToken: String = "",

    @ColumnInfo(name = "refresh_token")
    var refreshToken: String = "",

    @ColumnInfo(name = "web_view_access_token")
    var webViewAccessToken: String? = null,

    @ColumnInfo(name = "web_view_refresh_token")
    var webViewRefreshToken: String? = null,

    @ColumnInfo(name = "two_factor")
    var twoFactor: String = "",

)
