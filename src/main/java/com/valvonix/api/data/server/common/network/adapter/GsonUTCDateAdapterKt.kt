/*
 * Builds a lenient Gson whose Date values go through GsonUTCDateAdapter, for use inside Koin
 * definitions.
 */
@file:JvmName("GsonUTCDateAdapterKt")

package com.valvonix.api.data.server.common.network.adapter

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.Date
import org.koin.core.scope.Scope

fun Scope.createGson(): Gson =
  GsonBuilder()
      .setLenient()
      .registerTypeAdapter(Date::class.java, GsonUTCDateAdapter())
      .create()
