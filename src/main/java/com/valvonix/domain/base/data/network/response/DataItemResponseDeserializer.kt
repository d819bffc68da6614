/*
 * Turns one JSON resource object into a DataItemResponse by reading its "type" and "id", decoding
 * "attributes" into the model class matched by the type string, and optionally decoding
 * "relationships". The type string drives a single when-dispatch against AttributeType values, so
 * a new resource kind needs both a branch here and its attribute class. Each branch and the
 * relationships step build a new Gson with default settings instead of using the passed context,
 * so only Gson's default reflective mapping applies inside attributes and relationships.
 */
package com.valvonix.domain.base.data.network.response

import com.valvonix.domain.account.data.AccountGroupsAttribute
import com.valvonix.domain.base.data.AttributeType
import com.valvonix.domain.base.data.DataAttribute
import com.valvonix.domain.base.data.DataItemResponse
import com.valvonix.domain.base.data.DataListResponse
import com.valvonix.domain.base.data.DefaultClass
import com.valvonix.domain.notifications.data.NotificationAttribute
import com.valvonix.domain.premium_analytics.data.DigestAttribute
import com.valvonix.domain.premium_analytics.data.DigestPreviewAttribute
import com.valvonix.domain.premium_analytics.data.EventAttribute
import com.valvonix.domain.premium_analytics.data.EventCalendarAttribute
import com.valvonix.domain.premium_analytics.data.EventPreviewAttribute
import com.valvonix.domain.premium_analytics.data.IdeaAttributes
import com.valvonix.domain.premium_analytics.data.IdeaPreviewAttribute
import com.valvonix.domain.quote.domain.model.SymbolAttribute
import com.valvonix.domain.quote.domain.model.SymbolCategoryAttribute
import com.valvonix.domain.two_fa.data.Session
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class DataItemResponseDeserializer : JsonDeserializer<DataItemResponse<DataAttribute>> {
    /**
     * "type", "id" and "attributes" must all be present, because a missing one makes
     * getAsJsonPrimitive or getAsJsonObject return null and the access that follows throws, which
     * fails the whole parse.
     */
    override fun deserialize(
        json: JsonElement,
        typeOfSrc: Type?,
        context: JsonDeserializationContext?
    ): DataItemResponse<DataAttribute> {
        val jsonObject = json.asJsonObject
        val type = jsonObject.getAsJsonPrimitive("type").asString
        var id = ""
        val idJson = jsonObject.getAsJsonPrimitive("id")
        // Numeric ids are read as Long and turned into text, so id is a String in both cases.
        // {"id": 42} gives "42", while {"id": "42"} passes through unchanged.
        if (idJson.isNumber) {
            id = idJson.asLong.toString()
        } else {
            id = idJson.asString
        }

        val attributesJson = jsonObject.getAsJsonObject("attributes").asJsonObject
        // Type strings that match no branch fall through to DefaultClass, so an unknown resource
        // kind still yields an item instead of an error.
        val attribute: DataAttribute = when (type) {
            AttributeType.Idea.value -> Gson().fromJson<IdeaAttributes>(
                attributesJson,
                object : TypeToken<IdeaAttributes>() {}.type
            )

            AttributeType.IdeaPreview.value -> Gson().fromJson<IdeaPreviewAttribute>(
                attributesJson,
                object : TypeToken<IdeaPreviewAttribute>() {}.type
            )

            AttributeType.EventPreview.value -> Gson().fromJson<EventPreviewAttribute>(
                attributesJson,
                object : TypeToken<EventPreviewAttribute>() {}.type
            )

            AttributeType.DigestPreview.value -> Gson().fromJson<DigestPreviewAttribute>(
                attributesJson,
                object : TypeToken<DigestPreviewAttribute>() {}.type
            )

            AttributeType.Event.value -> Gson().fromJson<EventAttribute>(
                attributesJson,
                object : TypeToken<EventAttribute>() {}.type
            )

            AttributeType.EventCalendar.value -> Gson().fromJson<EventCalendarAttribute>(
                attributesJson,
                object : TypeToken<EventCalendarAttribute>() {}.type
            )

            AttributeType.Digest.value -> Gson().fromJson<DigestAttribute>(
                attributesJson,
                object : TypeToken<DigestAttribute>() {}.type
            )

            AttributeType.Session.value -> Gson().fromJson<Session>(
                attributesJson,
                object : TypeToken<Session>() {}.type
            )

            AttributeType.SymbolCategory.value -> Gson().fromJson<SymbolCategoryAttribute>(
                attributesJson,
                object : TypeToken<SymbolCategoryAttribute>() {}.type
            )

            AttributeType.Symbol.value -> Gson().fromJson<SymbolAttribute>(
                attributesJson,
                object : TypeToken<SymbolAttribute>() {}.type
            )

            AttributeType.AccountGroups.value -> Gson().fromJson<AccountGroupsAttribute>(
                attributesJson,
                object : TypeToken<AccountGroupsAttribute>() {}.type
            )

            AttributeType.Notification.value -> Gson().fromJson<NotificationAttribute>(
                attributesJson,
                object : TypeToken<NotificationAttribute>() {}.type
            )

            else -> DefaultClass()
        }

        // "relationships" is optional: absent or JSON null gives null.
        val relationships = jsonObject.get("relationships")?.takeIf { !it.isJsonNull }
        var relations = relationships?.asJsonObject
        var relationship: DataListResponse? = null
        // Relationships are decoded only when that object has a non-null "data" member. Otherwise
        // relationship stays null.
        if (relations != null) {
            val data = relations.get("data")
            // "data" is only read as an array once it is known to be present and not null
            if (data != null && !data.isJsonNull) {
                val dataJsonArray = relations.getAsJsonArray("data")
                if (dataJsonArray != null && dataJsonArray.asJsonArray != null) {
                    // The whole relationships object, not just its array, goes to Gson as a
                    // DataListResponse, and only that result's data list is kept on the item.
                    relationship = Gson().fromJson<DataListResponse>(
                        relations,
                        object : TypeToken<DataListResponse>() {}.type
                    )
                }
            }
        }

        // The last argument is relationship?.data, which is null when relationships are absent,
        // JSON null or lack a usable "data" member.
        return DataItemResponse(id, type, attribute, relationship?.data)
    }
}
