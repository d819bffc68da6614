/*
 * Keeps one state flow of account statistics per account id in a map shared by all instances. Each
 * flow is created on the first read or the first write for its id. Readers get a read-only view
 * that holds null until a stat arrives, and writers replace the current value.
 */
package com.valvonix.domain.account.data.local.repository

import com.valvonix.domain.account.domain.model.AccountStatModel
import com.valvonix.domain.account.domain.model.ServerType
import com.valvonix.domain.account.domain.model.getAccountId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update

class AccountStatRepository {
    companion object {
        private val accountStatMap = mutableMapOf<String, MutableStateFlow<AccountStatModel?>>()
    }

    fun getAccountStatFlow(
        login: String,
        isDemo: Boolean
    ): SharedFlow<AccountStatModel?> {
        // The reader and the writer share a flow only if getAccountId gives the same id for this
        // isDemo flag as for the server type in updateAccountStat.
        val stateFlow = accountStatMap[getAccountId(login, isDemo)]
        if (stateFlow == null) {
            val newStateFlow = MutableStateFlow<AccountStatModel?>(null)
            accountStatMap[getAccountId(login, isDemo)] = newStateFlow
            return newStateFlow.asSharedFlow()
        } else {
            return stateFlow.asSharedFlow()
        }
    }

    fun updateAccountStat(
        accountStat: AccountStatModel,
        serverType: ServerType
    ) {
        val accountStatFlow = accountStatMap[getAccountId(accountStat.login, serverType)]
        if (accountStatFlow == null) {
            // With no reader yet, the flow starts with this stat, so a later reader sees it at
            // once.
            val newStateFlow = MutableStateFlow<AccountStatModel?>(accountStat)
            accountStatMap[getAccountId(accountStat.login, serverType)] = newStateFlow
        } else {
            accountStatFlow.update { accountStat }
        }
    }
}
