/*
 * Decodes a response whose "data" member is a single JSON object into a DataResponse that wraps
 * one DataItemResponse<DataAttribute>.
 */
package com.valvonix.domain.base.data.network.response

import com.valvonix.domain.base.data.DataAttribute
import com.valvonix.domain.base.data.DataItemResponse
import com.valvonix.domain.base.data.DataResponse
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class DataResponseDeserializer : JsonDeserializer<DataResponse<DataAttribute>> {
    override fun deserialize(
        json: JsonElement,
        typeOfSrc: Type?,
        context: JsonDeserializationContext?
    ): DataResponse<DataAttribute> {
        // "data" must be present and be an object. If it is missing, JSON null or an array, this
        // line throws instead of returning an empty response.
        val data: JsonObject = json.asJsonObject.getAsJsonObject("data").asJsonObject
        val response: DataItemResponse<DataAttribute> = Gson().fromJson(
            data,
            object : TypeToken<DataItemResponse<DataAttribute>>() {}.type
        )
        return DataResponse(data = response)
    }
}
