/*
 * Decodes a response whose "data" member is a JSON array into a DataListResponse, turning each
 * array element into a DataItemResponse<DataAttribute>.
 */
package com.valvonix.domain.base.data.network.response

import com.valvonix.domain.base.data.DataAttribute
import com.valvonix.domain.base.data.DataItemResponse
import com.valvonix.domain.base.data.DataListResponse
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class DataListResponseDeserializer : JsonDeserializer<DataListResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfSrc: Type?,
        context: JsonDeserializationContext?
    ): DataListResponse {
        // A missing "data" member makes getAsJsonArray return null and this line throws, so
        // callers must send an array under "data". An empty array gives an empty list.
        val data: JsonArray = json.asJsonObject.getAsJsonArray("data").asJsonArray
        val list: List<DataItemResponse<DataAttribute>> = Gson().fromJson(
            data,
            object : TypeToken<List<DataItemResponse<DataAttribute>>>() {}.type
        )
        return DataListResponse(data = list)
    }
}
