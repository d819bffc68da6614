@file:JvmName("GsonUTCDateAdapterKt")

package com.valvonix.api.common.data.server.network.adapter

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.Date
import org.koin.core.scope.Scope

/**
 * Create and configure [Gson]
 */
internal fun Scope.createGson(): Gson =
    GsonBuilder()
        .setLenient()
        .registerTypeAdapter(Date::class.java, GsonUTCDateAdapter())
        .create()
