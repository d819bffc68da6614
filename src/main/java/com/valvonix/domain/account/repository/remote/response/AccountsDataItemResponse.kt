/*
 * Models one account item from a Gson-parsed response, holding its id, type, attributes and
 * optional relationships. All four values go straight to DataItemResponseBase. Relationships
 * default to null when the payload has none.
 */
package com.valvonix.domain.account.repository.remote.response

import com.valvonix.domain.account.repository.remote.response.deserializer.AccountsDataItemResponseDeserializer
import com.valvonix.domain.base.data.DataAttribute
import com.valvonix.domain.base.domain.repository.remote.response.DataItemResponse2
import com.valvonix.domain.base.domain.repository.remote.response.DataItemResponseBase
import com.valvonix.domain.base.domain.repository.remote.response.DataListResponse2
import com.google.gson.annotations.JsonAdapter

/**
 * Gson builds this type with AccountsDataItemResponseDeserializer instead of its own reflection.
 * The attributes field is typed as the DataAttribute interface, which Gson cannot instantiate on
 * its own.
 */
@JsonAdapter(AccountsDataItemResponseDeserializer::class)
data class AccountsDataItemResponse(
    override val id: String,
    override val type: String,
    override val attributes: DataAttribute,
    override val relationships: DataListResponse2<DataItemResponse2<DataAttribute>>? = null
): DataItemResponseBase(id, type, attributes, relationships) {
}
