/*
 * Holds one shared payload in which both the account and quote lists are null.
 */
@file:JvmName("SocketDataResponseKt")

package com.valvonix.feature.rts.data.network.response

internal val emptySocketDataResponse = SocketDataResponse(null, null)
