/*
 * Holds a serializable access token, refresh token and expiry time, plus a stub flag that marks a
 * placeholder session. isEmpty compares against a fresh stub, and equality is built so that this
 * comparison ignores the expiry time.
 */
package com.valvonix.data.model

import org.joda.time.DateTime
import java.io.Serializable

/**
 * The constructor parameters shadow the properties, so init copies them over the field defaults.
 */
class UserSession(accessToken: String, refreshToken: String, accessTokenExpiredTime: Long) :
    Serializable {
    var accessToken: String = ""
    var refreshToken: String = ""
    var accessTokenExpiredTime: Long = DateTime.now().millis
    var stub = false

    constructor() : this("", "", DateTime.now().millis)

    init {
        this.accessToken = accessToken
        this.refreshToken = refreshToken
        this.accessTokenExpiredTime = accessTokenExpiredTime
    }

    /**
     * Because equals skips the expiry time, any session with both tokens empty and stub set is
     * empty. One made with the no-arg constructor is not empty, since its stub flag stays false.
     */
    fun isEmpty() = this == stub()

    // The expiry time is deliberately left out of equality.
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (javaClass != o?.javaClass) return false
        val session: UserSession = o as UserSession
        if (accessToken != session.accessToken) return false
        if (refreshToken != session.refreshToken) return false
        return stub == session.stub
    }

        /**
         * Hashes exactly the three fields equals compares, so sessions that differ only in expiry
         * time hash alike.
         */
        override fun hashCode(): Int {
            var result = accessToken.hashCode()
            result = 31 * result + refreshToken.hashCode()
            result = 31 * result + stub.hashCode()
            return result
        }

    companion object {
        fun stub(): UserSession {
            // The stub flag is set after construction through apply, because no constructor takes
            // it.
            return UserSession("", "", DateTime.now().millis).apply { stub = true }
        }
    }
}
