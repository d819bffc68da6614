/*
 * Hands account group configurations to callers by suspending on the injected
 * ConfigAccountRepository and returning its list unchanged.
 */
package com.valvonix.api.domain.interactor

import com.valvonix.api.domain.model.config.AccountGroupConfig
import com.valvonix.api.domain.repository.ConfigAccountRepository

class ConfigAccountInteractor(private val configAccountRepository: ConfigAccountRepository) {

    suspend fun accountGroupsConfigs(): List<AccountGroupConfig> {
        return configAccountRepository.accountGroupsConfigs()
    }

}
