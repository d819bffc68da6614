package com.valvonix.core.util

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.lang.reflect.Type

/**
 * A utility object for working with JSON.
 */
object JsonUtils {
    /**
     * One shared Gson instance is used for every call; Gson is thread-safe.
     */
    private val gson = Gson()

    /**
     * Deserializes a JSON string to an object of a given class type.
     *
     * @param json The JSON string to deserialize.
     * @param classOfT The class type of the object to deserialize.
     *
     * @return An object of the given class type that represents the deserialized JSON.
     *
     * @throws JsonSyntaxException If the specified JSON is malformed.
     */
    @Throws(JsonSyntaxException::class)
    fun <T> fromJson(json: String, classOfT: Class<T>): T? {
        // Gson returns null for empty input instead of throwing, hence the nullable result.
        return gson.fromJson(json, classOfT)
    }

    /**
     * Serializes an object to its JSON representation.
     *
     * @param obj The object to serialize.
     *
     * @return A string containing the JSON representation of the object.
     */
    fun toJson(obj: Any?): String {
        return gson.toJson(obj)
    }

    /**
     * Deserializes the specified JSON string to an object of the specified type.
     *
     * @param json The input JSON string.
     * @param typeOfT The specific genericized type of T.
     *
     * @return An object of type T from the JSON string.
     *
     * @throws JsonSyntaxException If the specified JSON is malformed.
     */
    @Throws(JsonSyntaxException::class)
    fun <T> fromJson(json: String, typeOfT: Type): T? {
        // T is not checked against typeOfT, so a mismatch shows up later as a ClassCastException
        // where the caller uses the result.
        return gson.fromJson<T>(json, typeOfT)
    }
}
