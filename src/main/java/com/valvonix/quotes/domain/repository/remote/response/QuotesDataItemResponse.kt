/*
 * Generic JSON:API-style item (id, type, attributes, optional relationships) whose parsing Gson
 * hands to QuotesDataItemResponseDeserializer instead of its own reflection.
 */
package com.valvonix.quotes.domain.repository.remote.response

import com.valvonix.domain.base.data.DataAttribute
import com.valvonix.domain.base.domain.repository.remote.response.DataItemResponse2
import com.valvonix.domain.base.domain.repository.remote.response.DataItemResponseBase
import com.valvonix.domain.base.domain.repository.remote.response.DataListResponse2
import com.valvonix.quotes.domain.repository.remote.response.deserializer.QuotesDataItemResponseDeserializer
import com.google.gson.annotations.JsonAdapter

/**
 * Since attributes is declared only as the DataAttribute interface, Gson cannot create it alone;
 * the adapter builds the object, and relationships stays null when absent.
 */
@JsonAdapter(QuotesDataItemResponseDeserializer::class)
data class QuotesDataItemResponse(
    override val id: String,
    override val type: String,
    override val attributes: DataAttribute,
    override val relationships: DataListResponse2<DataItemResponse2<DataAttribute>>? = null
) : DataItemResponseBase(
        id = id,
        type = type,
        attributes = attributes,
        relationships = relationships
    )
