/*
 * Wraps Gson, creating a fresh instance on every call to parse JSON into a class or serialize any
 * value.
 */
package com.valvonix.domain.util

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

object JsonUtils {
    @Throws(JsonSyntaxException::class)
    fun <T> fromJson(json: String, classOfT: Class<T>): T {
        return Gson().fromJson(json, classOfT)
    }

    fun toJson(obj: Any?): String {
        return Gson().toJson(obj)
    }
}
