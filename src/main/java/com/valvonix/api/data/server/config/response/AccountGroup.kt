/*
 * Holds one account group's attributes as Gson reads them from the server, with SerializedName
 * mapping snake_case JSON keys to fields. It also converts a whole accounts/group/ response into
 * domain AccountGroupConfig objects. The mapper drops Meta and each entity's type, keeps the
 * entity id as the config id, and copies every attribute unchanged.
 */
package com.valvonix.api.data.server.config.response

import com.valvonix.api.data.server.common.response.Entity
import com.valvonix.api.data.server.common.response.Resp
import com.valvonix.api.domain.model.config.AccountGroupConfig
import com.valvonix.api.domain.model.config.Platform
import com.google.gson.annotations.SerializedName

data class AccountGroup(
        val name: String,
        val language: String,
        val currency: String,
        val platform: Platform,
        @SerializedName("account_type") val accountType: String,
        @SerializedName("max_leverage") val maxLeverage: String,
        val leverages: List<Int>,
        @SerializedName("execution_type") val executionType: String,
        @SerializedName("netting_option") val nettingOption: Boolean
) {

    companion object {
        /**
         * The output keeps the order and size of data, so an empty list maps to an empty list.
         */
        fun mapperToAccountGroupConfig(accountGroupsResp: Resp<List<Entity<AccountGroup>>>): List<AccountGroupConfig> {
            return accountGroupsResp.data
                    .map { it.id to it.attributes }.map {
                        AccountGroupConfig(
                                id = it.first,
                                name = it.second.name,
                                language = it.second.language,
                                currency = it.second.currency,
                                platform = it.second.platform,
                                accountType = it.second.accountType,
                                maxLeverage = it.second.maxLeverage,
                                leverages = it.second.leverages,
                                executionType = it.second.executionType,
                                nettingOption = it.second.nettingOption
                        )
                    }
        }
    }
}
