/*
 * Shared token state: header values, tokens already refreshed, and the monitor
 * authenticateWithLock locks.
 */
package com.valvonix.domain.base.domain

import kotlinx.coroutines.sync.Mutex

object TokenConstants {

    const val HEADER_CONTENT_TYPE_VALUE = "application/json"
    const val HEADER_AUTHORIZATION_TYPE = "Bearer "

    val usedTokens = mutableSetOf<String>()

    val lock = Mutex()
}
