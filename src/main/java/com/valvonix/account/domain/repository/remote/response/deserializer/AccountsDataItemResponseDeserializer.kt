/*
 * Turns one JSON account item into an AccountsDataItemResponse by overriding two hooks of
 * DataItemResponseDeserializerBase. getAttribute matches the item's type string against
 * AccountsAttributeType values, and Gson decodes the attributes object into the matching model.
 * getObject packs the id, type, decoded attributes and relationships into the response.
 */
package com.valvonix.account.domain.repository.remote.response.deserializer

import com.valvonix.account.domain.repository.remote.response.AccountsDataItemResponse
import com.valvonix.account.domain.repository.remote.response.DemoAccountAttribute
import com.valvonix.account.domain.repository.remote.response.RealAccountAttribute
import com.valvonix.account.domain.repository.remote.response.WalletAttribute
import com.valvonix.domain.base.data.DataAttribute
import com.valvonix.domain.base.data.DefaultClass
import com.valvonix.domain.base.domain.repository.remote.response.DataItemResponse2
import com.valvonix.domain.base.domain.repository.remote.response.DataListResponse2
import com.valvonix.domain.base.domain.repository.remote.response.deserializer.DataItemResponseDeserializerBase
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class AccountsDataItemResponseDeserializer : DataItemResponseDeserializerBase<AccountsDataItemResponse>() {


    override fun getAttribute(type: String, attributes: JsonObject): DataAttribute {

        // Matching is exact and case-sensitive: "wallets" yields a WalletAttribute, while "wallet"
        // falls through to the default.
        if (type == AccountsAttributeType.TradingAccounts.value) {
            // The anonymous TypeToken captures the concrete class for Gson, and a new Gson is
            // built on every call.
            val eventType = object : TypeToken<RealAccountAttribute>() {}.type
            return Gson().fromJson(attributes, eventType)
        } else if (type == AccountsAttributeType.DemoAccounts.value) {
            val eventType = object : TypeToken<DemoAccountAttribute>() {}.type
            return Gson().fromJson(attributes, eventType)
        } else if (type == AccountsAttributeType.Wallet.value) {
            val eventType = object : TypeToken<WalletAttribute>() {}.type
            return Gson().fromJson(attributes, eventType)
        }

        // An unknown type does not throw: its attributes are ignored and a DefaultClass is
        // returned instead.
        return DefaultClass()

    }

    override fun getObject(
        id: String,
        type: String,
        attributes: DataAttribute,
        relationships: DataListResponse2<DataItemResponse2<DataAttribute>>?
    ): AccountsDataItemResponse =
        AccountsDataItemResponse(id, type, attributes, relationships)


}
