/*
 * Generic response envelope holding Meta alongside a typed data payload.
 */
package com.valvonix.api.data.server.common.response

import com.valvonix.domain.account.data.network.response.Meta

data class Resp<T>(
        val meta: Meta,
        val data: T
)
