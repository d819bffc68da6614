/*
 * Holds a session's access and refresh tokens, optional web view tokens and a two-factor string,
 * all mutable. Equality and hashing compare only the four token fields, and emptiness means
 * equality with a blank session, so twoFactor affects neither.
 */
package com.valvonix.core.data.model

import com.google.gson.Gson

import java.io.Serializable

class UserSession : Serializable {
    var accessToken: String
    var refreshToken: String
    var twoFactor: String
    var webViewAccessToken: String?
    var webViewRefreshToken: String?

    constructor() : this("", "", "", null, null)

    constructor(
        accessToken: String,
        refreshToken: String,
        twoFactor: String,
        webViewAccessToken: String?,
        webViewRefreshToken: String?
    ) {
        this.accessToken = accessToken
        this.refreshToken = refreshToken
        this.twoFactor = twoFactor
        this.webViewAccessToken = webViewAccessToken
        this.webViewRefreshToken = webViewRefreshToken
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass instance never equals a
        // UserSession.
        if (javaClass != other?.javaClass) return false

        other as UserSession

        if (accessToken != other.accessToken) return false
        if (refreshToken != other.refreshToken) return false
        if (webViewAccessToken != other.webViewAccessToken) return false
        if (webViewRefreshToken != other.webViewRefreshToken) return false

        return true
    }

    override fun hashCode(): Int {
        var result = accessToken.hashCode()
        result = 31 * result + refreshToken.hashCode()
        result = 31 * result + (webViewAccessToken?.hashCode() ?: 0)
        result = 31 * result + (webViewRefreshToken?.hashCode() ?: 0)
        return result
    }

    companion object {
        /**
         * A getter, so each access builds a fresh instance and mutating one never changes later
         * ones.
         */
        val empty: UserSession get() = UserSession("", "", "", null, null)
    }

    fun isEmpty() = this == empty
    fun isNotEmpty() = !isEmpty()

    override fun toString(): String {
        return Gson().toJson(this)
    }
}
