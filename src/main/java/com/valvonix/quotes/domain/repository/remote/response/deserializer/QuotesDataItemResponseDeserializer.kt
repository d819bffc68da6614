/*
 * Turns the attributes object of a quotes response item into a typed attribute class, chosen by
 * the item's type string. It then wraps that result, with the id, type and relationships, into a
 * QuotesDataItemResponse. getAttribute picks the Gson target class. getObject builds the item from
 * the values it is given.
 */
package com.valvonix.quotes.domain.repository.remote.response.deserializer

import com.valvonix.domain.base.data.DataAttribute
import com.valvonix.domain.base.data.DefaultClass
import com.valvonix.domain.base.domain.repository.remote.response.DataItemResponse2
import com.valvonix.domain.base.domain.repository.remote.response.DataListResponse2
import com.valvonix.domain.base.domain.repository.remote.response.deserializer.DataItemResponseDeserializerBase
import com.valvonix.quotes.domain.repository.remote.response.FavouriteSymbolAttribute
import com.valvonix.quotes.domain.repository.remote.response.FavouriteSymbolCategoryAttribute
import com.valvonix.quotes.domain.repository.remote.response.QuoteAttribute
import com.valvonix.quotes.domain.repository.remote.response.QuoteChangesAttribute
import com.valvonix.quotes.domain.repository.remote.response.QuotesDataItemResponse
import com.valvonix.quotes.domain.repository.remote.response.SymbolAttribute
import com.valvonix.quotes.domain.repository.remote.response.SymbolCategoryAttribute
import com.valvonix.quotes.domain.repository.remote.response.TrendingSymbolAttribute
import com.valvonix.quotes.domain.repository.remote.response.TrendingSymbolCategoryAttribute
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class QuotesDataItemResponseDeserializer : DataItemResponseDeserializerBase<QuotesDataItemResponse>() {

    /**
     * Compares type with each QuotesAttributeType value in turn, and the first match decides the
     * class. For example, "quote" yields a QuoteAttribute and "quote_changed" yields a
     * QuoteChangesAttribute. Any other string yields a DefaultClass instead of throwing.
     */
    override fun getAttribute(type: String, attributes: JsonObject): DataAttribute {
        return if (type == QuotesAttributeType.SymbolCategory.value) {
            // The anonymous TypeToken subclass captures the concrete class as a reflect Type for
            // Gson's fromJson.
            val eventType = object : TypeToken<SymbolCategoryAttribute>() {}.type
            // A new Gson is created on every call. The !! turns a null fromJson result into a
            // NullPointerException instead of a null attribute.
            Gson().fromJson(attributes, eventType)!!
        } else if (type == QuotesAttributeType.FavouriteSymbolCategory.value) {
            val eventType = object : TypeToken<FavouriteSymbolCategoryAttribute>() {}.type
            Gson().fromJson(attributes, eventType)!!
        } else if (type == QuotesAttributeType.TrendingSymbolCategory.value) {
            val eventType = object : TypeToken<TrendingSymbolCategoryAttribute>() {}.type
            Gson().fromJson(attributes, eventType)!!
        } else if (type == QuotesAttributeType.Symbol.value) {
            val eventType = object : TypeToken<SymbolAttribute>() {}.type
            Gson().fromJson(attributes, eventType)!!
        } else if (type == QuotesAttributeType.FavouriteSymbol.value) {
            val eventType = object : TypeToken<FavouriteSymbolAttribute>() {}.type
            Gson().fromJson(attributes, eventType)!!
        } else if (type == QuotesAttributeType.TrendingSymbol.value) {
            val eventType = object : TypeToken<TrendingSymbolAttribute>() {}.type
            Gson().fromJson(attributes, eventType)!!
        } else if (type == QuotesAttributeType.Quote.value) {
            val eventType = object : TypeToken<QuoteAttribute>() {}.type
            Gson().fromJson(attributes, eventType)!!
        } else if (type == QuotesAttributeType.QuoteChanged.value) {
            val eventType = object : TypeToken<QuoteChangesAttribute>() {}.type
            Gson().fromJson(attributes, eventType)!!
        } else {
            // Fallback for any type string not listed in QuotesAttributeType, so unrecognized
            // types still produce an attribute object.
            DefaultClass()
        }
    }

    /**
     * Builds the item without any checks. relationships may be null and is passed through
     * unchanged.
     */
    override fun getObject(
        id: String,
        type: String,
        attributes: DataAttribute,
        relationships: DataListResponse2<DataItemResponse2<DataAttribute>>?
    ): QuotesDataItemResponse {
        return QuotesDataItemResponse(id = id, type = type, attributes = attributes, relationships = relationships)
    }

}
