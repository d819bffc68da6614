/*
 * Holds the selected platform, account type, currency, leverage, netting flag and execution type,
 * plus the loaded account groups, as StateFlows that the setters overwrite. All of this state
 * lives in the companion object, so every AccountRepository instance reads and writes the same
 * values. Account groups arrive as raw attributes and are converted with toAccountGroups before
 * they are stored.
 */
package com.valvonix.domain.account.repository

import com.valvonix.domain.account.data.AccountGroupsAttribute
import com.valvonix.domain.account.domain.mapper.toAccountGroups
import com.valvonix.domain.account.domain.model.AccountGroup
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class AccountRepository {

    companion object {
        const val DEFAULT_PLATFORM = "mt5"
        const val DEFAULT_ACCOUNT_TYPE = "standard"
        const val DEFAULT_CURRENCY = "USD"
        val platformSort = listOf("mt5", "mt4")
        val accountTypeSort: List<String> = listOf(
            "standard",
            "ecn",
            "fixed",
            "zero",
        )
        val currencySort = listOf("USD", "RUB")

        const val DEFAULT_LEVERAGE = 1000
        const val DEFAULT_NETTING = true

        private val _selectedPlatform: MutableStateFlow<String> = MutableStateFlow(DEFAULT_PLATFORM)
        val selectedPlatform: StateFlow<String> = _selectedPlatform

        private val _selectedAccountType = MutableStateFlow(DEFAULT_ACCOUNT_TYPE)
        val selectedAccountType: StateFlow<String> = _selectedAccountType

        private val _selectedCurrency = MutableStateFlow(DEFAULT_CURRENCY)
        val selectedCurrency: StateFlow<String> = _selectedCurrency

        private val _selectedLeverage = MutableStateFlow(DEFAULT_LEVERAGE)
        val selectedLeverage: StateFlow<Int> = _selectedLeverage

        /**
         * Stays null until setAccountGroups runs, so observers can tell groups that are not loaded
         * yet from an empty list.
         */
        private val _accountGroups: MutableStateFlow<List<AccountGroup>?> = MutableStateFlow(null)

        /**
         * Starts as null, meaning no choice has been made yet, and setRiskStrategy only stores
         * true or false.
         */
        private val _isNettingRiskStrategy = MutableStateFlow<Boolean?>(null)
        val isNettingRiskStrategy: StateFlow<Boolean?> = _isNettingRiskStrategy

        private val _selectedExecutionType = MutableStateFlow<String?>(null)
        val selectedExecutionType: StateFlow<String?> = _selectedExecutionType

    }

    /**
     * Exposed as a read-only StateFlow, so only setAccountGroups can change the stored groups.
     */
    val accountGroups: StateFlow<List<AccountGroup>?>
        get() = _accountGroups

    fun setPlatform(tradingPlatform: String) = _selectedPlatform.update {
        tradingPlatform
    }

    fun setAccountGroups(accountGroups: List<AccountGroupsAttribute>) = _accountGroups.update {
        accountGroups.toAccountGroups()
    }

    fun setAccountType(accountType: String) = _selectedAccountType.update {
        accountType
    }

    /**
     * Stored uppercased, so "usd" becomes "USD" and matches DEFAULT_CURRENCY and the entries of
     * currencySort.
     */
    fun setCurrency(currency: String) = _selectedCurrency.update {
        currency.uppercase()
    }

    fun setLeverage(leverage: Int) = _selectedLeverage.update {
        leverage
    }

    fun setRiskStrategy(isNetting: Boolean) = _isNettingRiskStrategy.update {
        isNetting
    }

    fun setExecutionType(executionType: String) = _selectedExecutionType.update {
        executionType
    }

}
