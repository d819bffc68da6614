/*
 * Parses a JSON resource object with Gson into a subclass of the base response type. deserialize
 * reads id, type, attributes and relationships and passes them to getObject, which a subclass
 * implements to build the result. The abstract getAttribute receives the resource's type string,
 * so a subclass can choose the attribute class per type. Relationships are parsed recursively with
 * the same private helpers.
 */
package com.valvonix.domain.base.domain.repository.remote.response.deserializer

import com.valvonix.domain.base.data.DataAttribute
import com.valvonix.domain.base.domain.repository.remote.response.DataItemResponse2
import com.valvonix.domain.base.domain.repository.remote.response.DataItemResponseBase
import com.valvonix.domain.base.domain.repository.remote.response.DataListResponse2
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import java.lang.reflect.Type

/**
 * Generic JSON deserializer for parsing data item responses.
 */
abstract class DataItemResponseDeserializerBase<T : DataItemResponseBase> :
    JsonDeserializer<T> {
    /**
     * Subclass hook that builds the result; relationships is null when the JSON has none or their
     * data is missing.
     */
    abstract fun getObject(
        id: String,
        type: String,
        attributes: DataAttribute,
        relationships: DataListResponse2<DataItemResponse2<DataAttribute>>? = null
    ):
            T

    abstract fun getAttribute(
        type: String, attributes: JsonObject
    ): DataAttribute

    /**
     * Accepts numeric or string ids; numbers are read as Long, so 42 and "42" both yield "42".
     */
    private fun getId(jsonData: JsonObject): String {
        val idPrimitive = jsonData.getAsJsonPrimitive("id")

        return if (idPrimitive.isNumber){
            idPrimitive.asLong.toString()
        } else {
            idPrimitive.asString
        }
    }

    private fun getType(jsonData: JsonObject): String =
        jsonData.getAsJsonPrimitive("type").asString

    private fun getAttribute(jsonData: JsonObject): DataAttribute =
        getAttribute(getType(jsonData), jsonData.getAsJsonObject("attributes").asJsonObject)

    /**
     * Returns null when relationships or its data member is absent or JSON null; each array
     * element is parsed like a top-level item, recursing into its own relationships.
     */
    private fun getRelationships(jsonData: JsonObject): DataListResponse2<DataItemResponse2<DataAttribute>>? =
        jsonData.get("relationships")?.takeIf { !it.isJsonNull }?.asJsonObject?.let { relationships ->
            relationships.get("data")?.takeIf { !it.isJsonNull }?.let {
                relationships.getAsJsonArray("data")?.asJsonArray?.map {
                    DataItemResponse2(
                        id = getId(it.asJsonObject),
                        type = getType(it.asJsonObject),
                        attributes = getAttribute(it.asJsonObject),
                        relationships = getRelationships(it.asJsonObject)
                    )
                }?.let { items -> DataListResponse2(data = items) }
            }
        }

    @Suppress("LongMethod")
    override fun deserialize(
        json: JsonElement,
        typeOfSrc: Type?,
        context: JsonDeserializationContext?
    ): T {
        val jsonData = json.asJsonObject
        return getObject(
            id = getId(jsonData),
            type = getType(jsonData),
            attributes = getAttribute(jsonData),
            relationships = getRelationships(jsonData)
        )
    }
}
