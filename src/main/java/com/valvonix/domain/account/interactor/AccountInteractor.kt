package com.valvonix.domain.account.interactor

import com.valvonix.core.ext.indexOfOrNull
import com.valvonix.domain.account.domain.model.AccountGroup
import com.valvonix.domain.account.entity.SelectableItem
import com.valvonix.domain.account.entity.SelectableNettingItem
import com.valvonix.domain.account.repository.AccountRemoteRepository
import com.valvonix.domain.account.repository.AccountRepository
import com.valvonix.domain.change_language.interactor.LanguageInteractor
import com.valvonix.domain.deep_links.interactor.AccountCurrency
import com.valvonix.domain.deep_links.interactor.AccountType
import com.valvonix.domain.deep_links.interactor.MtPlatform
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

class AccountInteractor {

    private val languageInteractor = LanguageInteractor()
    private val accountRepository = AccountRepository()
    private val accountRemoteRepository = AccountRemoteRepository()

    private val accountGroups: StateFlow<List<AccountGroup>?>
        get() = accountRepository.accountGroups

    suspend fun loadAccountGroups() {
        // collectLatest suspends for as long as the remote flow emits. Each emission replaces the
        // stored groups wholesale.
        accountRemoteRepository.previewsFlow.collectLatest { accountGroups ->
            accountRepository.setAccountGroups(accountGroups)
        }
    }

    fun checkConditionsForMsLocale(
        platform: String = selectedPlatform.value,
        accountType: String? = selectedAccountType.value
    ): Boolean {
        val isMSLanguage = languageInteractor.currentLanguage == "ms"
        val isRightPlatform = platform == "mt5"
        // A null account type never matches, so the check is false.
        val isRightAccountType = listOf("standard", "ecn").contains(accountType)
        return isMSLanguage && isRightPlatform && isRightAccountType
    }

    fun setInitialValue(
        mtPlatform: MtPlatform?,
        accountType: AccountType?,
        currency: AccountCurrency?,
        leverage: Int?,
        netting: Boolean?
    ) {
        // Missing deep-link values fall back to mt5, standard, USD, leverage 1000 and netting on.
        val platform = mtPlatform?.textValue ?: "mt5"
        val aType = accountType?.textValue ?: "standard"
        val curr = currency?.textValue ?: "USD"
        val lev = leverage ?: 1000
        val isNetting = netting ?: true

        // The setters run in the same narrowing order the list getters use: platform, then type,
        // then currency, then leverage.
        setPlatform(platform)
        setAccountType(aType)
        setCurrency(curr)
        setLeverage(lev)
        setRiskStrategy(isNetting)
    }


    val selectedPlatform
        get() = AccountRepository.selectedPlatform

    /**
     * Underscores are removed and the value is lowercased, e.g. "A_B" becomes "ab".
     */
    val selectedPlatformForEvent: String get() = AccountRepository.selectedPlatform.value.replace("_", "").lowercase()

    val selectedAccountType
        get() = AccountRepository.selectedAccountType

    val selectedCurrency
        get() = AccountRepository.selectedCurrency

    val selectedLeverage
        get() = AccountRepository.selectedLeverage

    val isNettingRiskStrategy: StateFlow<Boolean>
        get() = AccountRepository.isNettingRiskStrategy

    val selectedExecutionType: StateFlow<String>
        get() = AccountRepository.selectedExecutionType

    /**
     * This is null unless a single group matches all six current selections, including leverage
     * membership and execution type.
     */
    val accountGroupForCreate: AccountGroup?
        get() = accountGroups.value?.find {
            it.platform == selectedPlatform.value &&
                it.type == selectedAccountType.value &&
                it.currency == selectedCurrency.value &&
                it.leverages.map { it.leverage }.contains(selectedLeverage.value) &&
                it.options.netting == isNettingRiskStrategy.value &&
                it.executionType == selectedExecutionType.value
        }


    fun setPlatform(platform: String) {
        accountRepository.setPlatform(platform)
    }

    fun setAccountType(accountType: String) {
        accountRepository.setAccountType(accountType)
    }

    fun setCurrency(currency: String) {
        accountRepository.setCurrency(currency)
    }

    fun setLeverage(leverage: Int) {
        accountRepository.setLeverage(leverage)
    }

    fun setRiskStrategy(isNetting: Boolean) {
        accountRepository.setRiskStrategy(isNetting)
    }

    fun setExecutionType(execution: String) {
        accountRepository.setExecutionType(execution)
    }

    val accountPlatforms: List<SelectableItem>
        get() {
            return accountGroups.value
                ?.distinctBy { it.platform }
                ?.sortedBy {
                    // Values missing from the sort list get 999, which places them after the
                    // listed ones. sortedBy is stable, so those values keep their incoming order.
                    indexOfOrNull(
                        element = it.platform,
                        list = AccountRepository.platformSort
                    ) ?: 999
                }
                ?.map {
                    SelectableItem(
                        value = it.platform,
                        label = it.humanPlatform,
                        isSelected = it.platform == selectedPlatform.value
                    )
                }.orEmpty()
        }

    /**
     * Only types available on the selected platform are listed, one entry per type.
     */
    val accountTypes: List<SelectableItem>
        get() {
            return accountGroups.value
                ?.filter { it.platform == selectedPlatform.value }
                ?.distinctBy { it.type }
                ?.sortedBy {
                    indexOfOrNull(
                        element = it.type,
                        list = AccountRepository.accountTypeSort
                    ) ?: 999
                }
                ?.map {
                    SelectableItem(
                        value = it.type,
                        label = it.humanType,
                        isSelected = it.type == selectedAccountType.value
                    )
                }.orEmpty()
        }

    /**
     * Only currencies for the selected platform and type are listed. The currency code itself
     * serves as the label.
     */
    val currencies: List<SelectableItem>
        get() {
            return accountGroups.value
                ?.filter { it.platform == selectedPlatform.value && it.type == selectedAccountType.value }
                ?.distinctBy { it.currency }
                ?.sortedBy {
                    indexOfOrNull(
                        element = it.currency,
                        list = AccountRepository.currencySort
                    ) ?: 999
                }
                ?.map {
                    SelectableItem(
                        value = it.currency,
                        label = it.currency,
                        isSelected = it.currency == selectedCurrency.value
                    )
                }
                .orEmpty()
        }

    val leverages: List<SelectableItem>
        get() {
            val result =
                accountGroups.value
                    ?.filter {
                        it.platform == selectedPlatform.value &&
                            it.type == selectedAccountType.value &&
                            it.currency == selectedCurrency.value &&
                            it.leverages.any { it.leverage == selectedLeverage.value }
                    }
                    ?.maxByOrNull { group -> group.leverages.maxOf { it.leverage } }
                    ?.leverages
                    ?.map { it.leverage }
                    ?.map {
                        // The value is the bare number and the label uses ratio form, e.g. 500
                        // becomes "1:500".
                        SelectableItem(
                            value = "$it",
                            label = "1:$it",
                            isSelected = it == selectedLeverage.value
                        )
                    }
                    ?: return emptyList()

            return result
        }

    fun getRiskStrategies(
        platform: String = selectedPlatform.value,
        accountType: String? = selectedAccountType.value,
        currency: String? = selectedCurrency.value,
        leverage: Int? = selectedLeverage.value,
        accountGroups: List<AccountGroup>? = this.accountGroups.value
    ): List<SelectableNettingItem> {
        val list = accountGroups
            ?.filter {
                it.platform == platform &&
                    it.type == accountType &&
                    it.currency == currency &&
                    it.leverages.map { it.leverage }.contains(leverage)
            }
            ?.map {
                SelectableNettingItem(
                    item = it.options.netting,
                    label = it.humanPositionAccounting,
                    isSelected = it.options.netting == isNettingRiskStrategy.value
                )
            }.orEmpty()
            .distinctBy {
                it.isNetting
            }

        // Under the ms locale with mt5 and standard or ecn, only non-netting options are offered.
        // riskStrategiesVisibleFlow hides the selector in that same case.
        return if (checkConditionsForMsLocale()) list.filter { !it.isNetting } else list
    }

    private fun getExecutionTypesInner(
        platform: String,
        accountType: String,
        currency: String,
        leverage: Int?,
        isNetting: Boolean?,
        accountGroups: List<AccountGroup>?
    ): List<AccountGroup> {
        return accountGroups
            ?.filter {
                it.platform == platform &&
                    it.type == accountType &&
                    it.currency == currency &&
                    it.leverages.map { it.leverage }.contains(leverage) &&
                    it.options.netting == isNetting
            }
            ?: return emptyList()
    }

    val executionTypes: List<SelectableItem>
        get() {
            val list = getExecutionTypesInner(
                platform = selectedPlatform.value,
                accountType = selectedAccountType.value,
                currency = selectedCurrency.value,
                leverage = selectedLeverage.value,
                isNetting = isNettingRiskStrategy.value,
                accountGroups = accountGroups.value
            )
                .map {
                    SelectableItem(
                        value = it.executionType,
                        label = it.humanExecutionType,
                        isSelected = it.executionType == selectedExecutionType.value
                    )
                }

            return list
        }

    // flows

    val selectedPlatformLabel: Flow<AccountGroup?>
        get() = combine(
            accountGroups.filterNotNull(),
            AccountRepository.selectedPlatform
        ) { a, b ->
            a.find { it.platform == b }
        }

    val selectedAccountTypeLabel: Flow<AccountGroup?>
        get() = combine(
            accountGroups.filterNotNull(),
            AccountRepository.selectedPlatform,
            AccountRepository.selectedAccountType
        ) { a, b, c ->
            return@combine a.filter { it.platform == b }.let {
                // When the selected type is not offered on the selected platform, the first
                // matching group's type is written back to the repository, so this flow re-emits
                // with a valid type. If the platform has no groups, the type is cleared to "" and
                // null is emitted.
                it.find { it.type == c } ?: it.firstOrNull()?.apply { setAccountType(type) } ?: run {
                    setAccountType("")
                    null
                }
            }
        }

    val selectedCurrencyLabel: Flow<AccountGroup?>
        get() = combine(
            accountGroups.filterNotNull(),
            AccountRepository.selectedPlatform,
            AccountRepository.selectedAccountType,
            AccountRepository.selectedCurrency
        ) { a, b, c, d ->
            return@combine a.filter { it.platform == b && it.type == c }.let {
                // Same fallback as the account type label: an unavailable currency is replaced by
                // the first matching group's currency, or cleared to "" with a null emission when
                // nothing matches.
                it.find { it.currency == d } ?: it.firstOrNull()?.apply { setCurrency(currency) }
                    ?: run {
                        setCurrency("")
                        null
                    }
            }
        }

    // Falls back to the first leverage of the first matching group (or 0) when the selected one is unavailable
    val selectedLeverageLabel: Flow<String>
        get() = combine(
            accountGroups.filterNotNull(),
            AccountRepository.selectedPlatform,
            AccountRepository.selectedAccountType,
            AccountRepository.selectedCurrency,
            AccountRepository.selectedLeverage
        ) { a, b, c, d, e ->
            return@combine a.filter { it.platform == b && it.type == c && it.currency == d }
                .let { groups ->
                    when {
                        // The selected leverage is kept if any matching group offers it. Otherwise
                        // it is replaced by the first leverage of the first group, or 0 if that
                        // group lists none. With no matching group at all, it is reset to 0 and ""
                        // is emitted.
                        groups.any { group -> group.leverages.any { it.leverage == e } } -> e.toString()

                        else -> groups.firstOrNull()?.let { group ->
                            (group.leverages.firstOrNull()?.leverage ?: 0).apply {
                                setLeverage(this)
                            }.toString()
                        } ?: "".apply {
                            setLeverage(0)
                        }
                    }
                }
        }

    val selectedRiskStrategyLabel: Flow<AccountGroup?>
        get() = combine(
            accountGroups.filterNotNull(),
            isNettingRiskStrategy
        ) { a, b ->
            a.find {
                it.options.netting == b
            }
        }

    val selectedExecutionTypeLabel: Flow<AccountGroup?>
        get() = combine(
            executionTypesFlow.filterNotNull(),
            AccountRepository.selectedExecutionType
        ) { a, b ->
            a.find { it.executionType == b }
        }

    val executionTypesFlow: Flow<List<AccountGroup>>
        get() = combine(
            selectedPlatform,
            selectedAccountType,
            selectedCurrency,
            selectedLeverage,
            isNettingRiskStrategy,
            accountGroups
        ) { params ->
            getExecutionTypesInner(
                platform = params[0] as String,
                accountType = params[1] as String,
                currency = params[2] as String,
                leverage = params[3] as Int,
                isNetting = params[4] as Boolean,
                accountGroups = params[5] as List<AccountGroup>?
            )
        }

    /**
     * The flows are passed to getRiskStrategies by position, so their order must match its
     * parameter order: platform, accountType, currency, leverage, accountGroups.
     */
    val riskStrategiesFlow: Flow<List<SelectableNettingItem>>
        get() = combine(
            selectedPlatform,
            selectedAccountType,
            selectedCurrency,
            selectedLeverage,
            accountGroups,
            transform = ::getRiskStrategies
        )

    val riskStrategiesVisibleFlow: Flow<Boolean>
        get() = combine(selectedPlatform, selectedAccountType) { p, t ->
            !checkConditionsForMsLocale(
                platform = p,
                accountType = t
            )
        }


}
