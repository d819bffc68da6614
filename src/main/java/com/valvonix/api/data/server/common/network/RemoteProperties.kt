/*
 * Holds the authorization header name, visible only inside this module.
 */
package com.valvonix.api.data.server.common.network

internal object RemoteProperties {
    const val AUTH_HEADER = "Authorization"
}
