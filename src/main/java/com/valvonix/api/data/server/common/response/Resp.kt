package com.valvonix.api.data.server.common.response

data class Resp<T>(
        val meta: Meta,
        val data: T
)
