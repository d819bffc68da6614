/*
 * Gson adapter that writes a Payload with an extra "type" field and reads it back as the matching
 * subclass. The value comes from the subclass's Payload.Type annotation, and a subclass without
 * one throws on serialize. Round trips work only while the strings in deserialize match those
 * annotation values.
 */
package com.valvonix.domain.push.repository

import com.valvonix.domain.push.entity.Payload
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class PayloadAdapter: JsonSerializer<Payload>, JsonDeserializer<Payload> {
    override fun serialize(src: Payload, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        // Read through Java reflection: kotlin-reflect, which KClass.annotations needs, is not in the app.
        val type = src::class.java.getAnnotation(Payload.Type::class.java)?.value
            ?: throw IllegalArgumentException("Unknown subtype: ${src::class}")
        // A fresh Gson without this adapter writes the fields, so the call does not come back into
        // serialize.
        val json: JsonObject = Gson().toJsonTree(src).asJsonObject
        json.addProperty("type", type)
        return json
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Payload {
        val type = json.asJsonObject["type"].asString
        return when (type) {
            "ver_doc" -> context.deserialize(json, Payload.VerDoc::class.java)
            "fin_operation" -> context.deserialize(json, Payload.FinOperation::class.java)
            "account" -> context.deserialize(json, Payload.AccountPayload::class.java)
            "one_post" -> context.deserialize(json, Payload.OnePost::class.java)
            "document" -> context.deserialize(json, Payload.DocumentPayload::class.java)
            "unprocessed" -> context.deserialize(json, Payload.UnprocessedPayload::class.java)
            else -> throw JsonParseException("Unknown type: $type")
        }
    }
}
