/*
 * Keeps two selected account ids, a general one and one for home, in companion state flows shared
 * by all instances. Both start as null, and the code here only sets them and never clears them.
 * Only the general id is also exposed as a flow.
 */
package com.valvonix.domain.account.data.local.repository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class CurrentAccountRepository {

    companion object {
        private val _selectedAccountId = MutableStateFlow<String?>(null)
        private val _selectedAccountIdForHome = MutableStateFlow<String?>(null)
    }

    val currentAccountId: String?
        get() = _selectedAccountId.value
    val currentAccountIdFlow: StateFlow<String?>
        get() = _selectedAccountId

    val selectedAccountIdForHome: String?
        get() = _selectedAccountIdForHome.value

    fun setSelectedAccountId(accountId: String) {
        _selectedAccountId.update { accountId }
    }

    fun setSelectedAccountIdForHome(accountId: String) {
        _selectedAccountIdForHome.update { accountId }
    }
}
