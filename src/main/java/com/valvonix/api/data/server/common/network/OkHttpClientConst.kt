/*
 * Shared connect and read timeout values, in seconds, for the HTTP clients.
 */
package com.valvonix.api.data.server.common.network

object OkHttpClientConst {
    const val CONNECT_TIMEOUT = 60L
    const val READ_TIMEOUT = 60L
}
