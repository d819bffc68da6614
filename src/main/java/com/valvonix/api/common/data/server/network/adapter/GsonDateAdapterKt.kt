/*
 * Builds a lenient Gson that reads and writes Date values through GsonDateAdapter, using its
 * default UTC zone and device locale.
 */
@file:JvmName("GsonDateAdapterKt")

package com.valvonix.api.common.data.server.network.adapter

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.Date
import org.koin.core.scope.Scope

fun Scope.createGson(): Gson = GsonBuilder()
    .setLenient()
    .registerTypeAdapter(Date::class.java, GsonDateAdapter())
    .create()
