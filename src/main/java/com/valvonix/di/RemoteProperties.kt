/*
 * Shared string constants: names for three client variants and the key of the Authorization
 * header.
 */
package com.valvonix.di

object RemoteProperties {
    const val CLIENT_NORMAL = "clientNormal"
    const val CLIENT_WITHOUT_AUTH = "clientWithoutAuth"
    const val CLIENT_REFRESH_JWT = "clientRefreshJwt"

    const val AUTH_HEADER = "Authorization"
}
