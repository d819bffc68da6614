/*
 * Supplies the list of account group configurations through one suspending call.
 */
package com.valvonix.api.domain.repository

import com.valvonix.api.domain.model.config.AccountGroupConfig

interface ConfigAccountRepository {
    suspend fun accountGroupsConfigs(): List<AccountGroupConfig>
}
