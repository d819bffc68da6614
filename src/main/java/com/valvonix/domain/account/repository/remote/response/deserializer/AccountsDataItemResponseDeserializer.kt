/*
 * Turns one accounts data item from JSON into an AccountsDataItemResponse, picking the attribute
 * class from the item's type string. getAttribute compares that string with the
 * AccountsAttributeType values and uses Gson to parse the attributes object into the matching
 * class. getObject then wraps the id, type, parsed attributes and relationships into the response.
 */
package com.valvonix.domain.account.repository.remote.response.deserializer

import com.valvonix.domain.account.repository.remote.response.AccountsDataItemResponse
import com.valvonix.domain.account.repository.remote.response.DemoAccountAttribute
import com.valvonix.domain.account.repository.remote.response.RealAccountAttribute
import com.valvonix.domain.account.repository.remote.response.WalletAttribute
import com.valvonix.domain.base.data.DataAttribute
import com.valvonix.domain.base.data.DefaultClass
import com.valvonix.domain.base.domain.repository.remote.response.DataItemResponse2
import com.valvonix.domain.base.domain.repository.remote.response.DataListResponse2
import com.valvonix.domain.base.domain.repository.remote.response.deserializer.DataItemResponseDeserializerBase
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class AccountsDataItemResponseDeserializer :
    DataItemResponseDeserializerBase<AccountsDataItemResponse>() {

    /**
     * Matching is exact and case-sensitive. Any type string that matches no value yields a plain
     * DefaultClass instead of an error, so those attributes are left unparsed.
     */
    override fun getAttribute(type: String, attributes: JsonObject): DataAttribute {
        return when {
            type == AccountsAttributeType.TradingAccounts.value -> {
                // The nullable marker in the TypeToken does not change the Java type, so the
                // attributes parse as RealAccountAttribute. Each branch also builds a new Gson
                // instance.
                val eventType = object : TypeToken<RealAccountAttribute?>() {}.type
                Gson().fromJson(attributes, eventType)
            }
            type == AccountsAttributeType.DemoAccounts.value -> {
                val eventType = object : TypeToken<DemoAccountAttribute?>() {}.type
                Gson().fromJson(attributes, eventType)
            }
            type == AccountsAttributeType.Wallet.value -> {
                val eventType = object : TypeToken<WalletAttribute?>() {}.type
                Gson().fromJson(attributes, eventType)
            }
            else -> DefaultClass()
        }
    }

    override fun getObject(
        id: String,
        type: String,
        attributes: DataAttribute,
        relationships: DataListResponse2<DataItemResponse2<DataAttribute>>?
    ): AccountsDataItemResponse {
        return AccountsDataItemResponse(id, type, attributes, relationships)
    }
}
