/*
 * Holds a notification as Gson reads it, with the payload kept as a private raw string. The
 * payload getter decodes that string on every read into the Payload subtype that matches the tag.
 * builder parses JSON text or bytes and returns null on a syntax error. serialized and toBytes go
 * the other way.
 */
package com.valvonix.data.notification

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

data class NotificationDataImp (

        @SerializedName("title")
        override var title: String?,

        @SerializedName("body")
        override var body: String?,

        @SerializedName("tag")
        override val tag: NotificationData.Tag?,

        @SerializedName("payload")
        private val payloadJson: String?

) : NotificationData {

    fun serialized(): String {
        return Gson().toJson(this)
    }

    /**
     * A missing, malformed or wrongly shaped payload becomes Payload.Empty instead of throwing,
     * and a null tag also falls to else.
     */
    override val payload: Payload
        get() {
            return when (tag) {
                NotificationData.Tag.ARTICLE -> {
                    try {
                        // For example, "42" gives OnePost(42), while "abc" throws
                        // NumberFormatException and yields Empty.
                        payloadJson?.toLong()?.let { Payload.OnePost(it) }
                    } catch (ex: NumberFormatException) { null }
                    ?: Payload.Empty
                }
                NotificationData.Tag.ARTICLES -> {
                    try {
                        // Expects a JSON array of numbers such as "[1,2]". A null payloadJson
                        // makes Gson return null, so the result is Empty.
                        Gson().fromJson<List<Long>?>(payloadJson, object : TypeToken<List<Long>>() {}.type)?.let { Payload.PostList(it) }
                    } catch (ex: JsonSyntaxException) { null }
                    ?: Payload.Empty
                }
                NotificationData.Tag.VERIFY_DOCUMENT -> {
                    try {
                        Gson().fromJson(payloadJson, VerifyDocument::class.java)?.let { Payload.VerDoc(it) }
                    } catch (ex: JsonSyntaxException) { null }
                    ?: Payload.Empty
                }
                else -> Payload.Empty
            }
        }

    companion object {
        fun NotificationDataImp.toBytes() = serialized().toByteArray()

        fun builder(json: String): NotificationDataImp? = try {
            Gson().fromJson(json, NotificationDataImp::class.java)
        } catch (ex: JsonSyntaxException) { null }

        /**
         * Both this and toBytes use Kotlin's UTF-8 default, so a round trip keeps non-ASCII text.
         */
        fun builder(bytes: ByteArray): NotificationDataImp? = builder(String(bytes))
    }
}
