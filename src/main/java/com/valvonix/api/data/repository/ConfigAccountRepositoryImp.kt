/*
 * Fetches the account group configs from the API and converts them into domain
 * `AccountGroupConfig` objects through `AccountGroup`'s mapper.
 */
package com.valvonix.api.data.repository

import com.valvonix.api.data.server.config.ApiConfigAccount
import com.valvonix.api.data.server.config.response.AccountGroup
import com.valvonix.api.domain.model.config.AccountGroupConfig
import com.valvonix.api.domain.repository.ConfigAccountRepository

internal class ConfigAccountRepositoryImp(
    private val apiConfigAccount: ApiConfigAccount,
) : ConfigAccountRepository {

    override suspend fun accountGroupsConfigs(): List<AccountGroupConfig> =
        AccountGroup.mapperToAccountGroupConfig(apiConfigAccount.accountGroupsConfigs())
}
