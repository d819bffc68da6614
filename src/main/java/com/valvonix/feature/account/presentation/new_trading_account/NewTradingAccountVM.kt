/*
 * Collects a new trading account choice (account type, currency, order execution, leverage) from
 * picker indexes and sends a create request for it. Setters turn each index into a value using the
 * companion lists, so pickers must be built from those same lists; choosing an account type also
 * clamps the leverage already picked and recomputes netting availability. createTradingAccount
 * maps the selection to an account group through an MT5 or MT4 table, sends it, then marks account
 * data for refresh and, for MT5, stores the returned credentials. The leverage lists start at the
 * companion defaults and are replaced by remote config values once the init coroutine finishes, so
 * picks made earlier see the defaults.
 */
package com.valvonix.feature.account.presentation.new_trading_account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valvonix.core.service.analytics.AnalyticsPropertyScreen
import com.valvonix.data.trading_create.AccountGroupNone
import com.valvonix.data.trading_create.CryptoNettingTradingAccountGroupMT4
import com.valvonix.data.trading_create.Currency
import com.valvonix.data.trading_create.EurNettingTradingAccountGroupMT4
import com.valvonix.data.trading_create.EurTradingAccountGroup
import com.valvonix.data.trading_create.ITradingAccountGroup
import com.valvonix.data.trading_create.OrderExecution
import com.valvonix.data.trading_create.RubNettingTradingAccountGroupMT4
import com.valvonix.data.trading_create.RubTradingAccountGroup
import com.valvonix.data.trading_create.TradingAccountType
import com.valvonix.data.trading_create.UsdNettingTradingAccountGroup
import com.valvonix.data.trading_create.UsdNettingTradingAccountGroupMT4
import com.valvonix.data.trading_create.UsdTradingAccountGroup
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.common.ca.data.server.request.TradingCreateAttr
import com.valvonix.feature.common.ca.data.server.request.TradingCreateData
import com.valvonix.feature.common.ca.data.server.request.TradingCreateReq
import com.valvonix.feature.common.ca.data.server.request.TradingPlatform
import com.valvonix.feature.common.ca.data.server.response.TradingCreateResp
import com.valvonix.feature.common.ca.domain.interactor.ProfileInteractor
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.common.presentation.base.BaseViewModelParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import timber.log.Timber

class NewTradingAccountVM(
    private val profileInteractor: ProfileInteractor,
    private val preferenceStorage: PreferenceStorage,
    baseViewModelParams: BaseViewModelParams
) : BaseViewModel(baseViewModelParams) {

    private var phoneNumber: String? = null

    /**
     * Read once at construction and used only for the profile request in init.
     */
    private val userId = preferenceStorage.getUserId()

    /**
     * Each list is replaced at most once, by the config coroutine in init; getLeveragesItems and
     * setCurrentAccountType read whichever value is current at call time.
     */
    private var leveragesEcn: List<Int> = limitedLeveragesDefault
    private var leveragesStandard: List<Int> = leveragesDefault
    private var leveragesFixed: List<Int> = leveragesDefault
    private var leveragesCrypto: List<Int> = limitedLeveragesBtcDefault

    init {
        setFirebaseEventPropertyScreen(AnalyticsPropertyScreen.NEW_TRADING_ACCOUNT_VIEW)
        // Keeps the phone number of the user's phone order; a failed request is passed to
        // handleState and leaves phoneNumber null.
        launch {
            profileInteractor.getUser_old(
                id = userId,
                onSuccess = { user ->
                    phoneNumber = user.data?.attributes?.phoneOrder?.number
                }, onError = ::handleState
            )
        }

        // Leverage lists come from the remote config; the built-in defaults are used when absent
        viewModelScope.launch {
            // firstOrNull takes only the first emitted value of each config entry, and each
            // element is converted with toInt; a null emission keeps the matching companion
            // default.
            leveragesEcn = params.dataStore.configAccount().leveragesForEcn().get()
                .firstOrNull()?.map { it.toInt() } ?: limitedLeveragesDefault
            leveragesStandard = params.dataStore.configAccount().leveragesForStandard().get()
                .firstOrNull()?.map { it.toInt() } ?: leveragesDefault
            leveragesFixed = params.dataStore.configAccount().leveragesForFixed().get()
                .firstOrNull()?.map { it.toInt() } ?: leveragesDefault
            leveragesCrypto = params.dataStore.configAccount().leveragesForCrypto().get()
                .firstOrNull()?.map { it.toInt() } ?: limitedLeveragesBtcDefault
            Timber.e("leveragesEcn = $leveragesEcn")
            Timber.e("leveragesStandard = $leveragesStandard")
            Timber.e("leveragesFixed = $leveragesFixed")
            Timber.e("leveragesCrypto = $leveragesCrypto")
        }
    }

    /**
     * The user's selections. orderExecution starts at None and is only ever given non-null values,
     * which is what lets createTradingAccount assert it non-null.
     */
    val accountType = MutableLiveData<TradingAccountType>()
    val currency = MutableLiveData<Currency>()
    val orderExecution: MutableLiveData<OrderExecution> =
        MutableLiveData<OrderExecution>(OrderExecution.None)
    val leverage = MutableLiveData<Int>()

    /**
     * The index must come from getAccountTypes with the same platform, because CRYPTO exists only
     * in the MT_4 list. If a leverage is already chosen, it is clamped for the new type: ECN with
     * 500 becomes 200 (the first 200 in the ECN list, else its first entry), and CRYPTO with 1000
     * becomes 100 under the default crypto list. Other types keep the current leverage unchanged.
     */
    fun setCurrentAccountType(accTypeIndex: Int, platform: TradingPlatform) {
        accountType.value = getAccountTypes(platform)[accTypeIndex]
        leverage.value?.let {
            if (accountType.value == TradingAccountType.ECN && it > 200) {
                leverage.value = leveragesEcn.firstOrNull { lev -> lev == 200 } ?: leveragesEcn.first()
            }
            if (accountType.value == TradingAccountType.CRYPTO) {
                leveragesCrypto.maxOrNull()?.let { max -> if (it > max) leverage.value = max }
            }
        }
        checkNetting(platform)
    }

    /**
     * The index is into the currency list for the current type: CRYPTO gives only BTC, while any
     * other type or no type gives USD, RUB, EUR. Changing the account type does not reset the
     * currency, so the caller re-picks it.
     */
    fun setCurrentCurrency(currencyIndex: Int, platform: TradingPlatform) {
        currency.value = getCurrencies(accountType.value)[currencyIndex]
        checkNetting(platform)
    }

    /**
     * Only MT_4 offers execution modes, so any other platform stores None whatever the index.
     * postValue applies the value later on the main thread, unlike the other setters, so a read
     * right after this call can still see the previous value.
     */
    fun setOrderExecution(index: Int, platform: TradingPlatform, typeAcc: TradingAccountType) {
        val list = if (platform == TradingPlatform.MT_4) {
            getOrderExecutions(typeAcc)
        } else {
            null
        }
        orderExecution.postValue(list?.get(index) ?: OrderExecution.None)
    }

    /**
     * The list follows the current account type; with no type chosen yet, the full default list is
     * returned.
     */
    fun getLeveragesItems(isLimitedLeverage: Boolean): List<Int> {
        return when (accountType.value) {
            null -> leveragesDefault
            TradingAccountType.STANDARD -> leveragesStandard
            TradingAccountType.FIXED -> leveragesFixed
            TradingAccountType.ECN -> leveragesEcn
            TradingAccountType.CRYPTO -> leveragesCrypto
        }
    }

    /**
     * With STANDARD and the default list, index 4 gives leverage 200.
     */
    fun setCurrentLeverage(index: Int, isLimitedLeverage: Boolean) {
        val it = getLeveragesItems(isLimitedLeverage)[index]
        leverage.value = it
    }

    fun createTradingAccount(
        isNetting: Boolean,
        isMt5: Boolean,
        localeCountry: String,
        onSuccess: (TradingCreateResp) -> Unit,
    ) {
        // Returns without calling onSuccess or sending anything when any of currency, type or
        // leverage is still unset.
        if (currency.value == null || accountType.value == null || leverage.value == null) return
        val execution = orderExecution.value!!

        // The MT5 table uses the netting flag and ignores the execution; the MT4 table uses the
        // execution and ignores netting. Only the group's value is sent.
        val group = if (isMt5) {
            getTradingAccountGroupMt5(currency.value!!, accountType.value!!, isNetting, localeCountry)
        } else {
            getTradingAccountGroupMt4(currency.value!!, accountType.value!!, localeCountry, execution)
        }
        val body = TradingCreateReq(
            TradingCreateData(
                attributes = TradingCreateAttr(
                    group = group.value, leverage = leverage.value!!
                )
            )
        )
        // On success the refresh flag is written in a separate IO coroutine that is not awaited,
        // so the callback can run before the flag is stored. Login and password are saved only for
        // MT5 accounts.
        launch {
            profileInteractor.createTradingAccount(
                body = body,
                onSuccess = {
                    viewModelScope.launch(Dispatchers.IO) {
                        params.dataStore.dataStoreUser().isNeedRefreshAccountData().set(true)
                    }
                    if (isMt5) {
                        preferenceStorage.setCreatedAccount(
                            loginTS = it.data.attributes.login,
                            passwordTS = it.data.attributes.password
                        )
                        preferenceStorage.setAppRealRegister(true)
                    }
                    onSuccess.invoke(it)
                },
                onError = ::handleState
            )
        }
    }

    /**
     * localeCountry equal to "ru", in any letter case, selects the RU variants, and everything
     * else selects ENG. RUB groups ignore both locale and netting, and netting changes the result
     * only for USD STANDARD and USD ECN. A CRYPTO type or BTC currency yields AccountGroupNone.
     * Example: USD, ECN, netting on, "de" gives UsdNettingTradingAccountGroup.ENG_ECN.
     */
    private fun getTradingAccountGroupMt5(
        currency: Currency,
        accountType: TradingAccountType,
        isNetting: Boolean,
        localeCountry: String
    ): ITradingAccountGroup {
        val isRussian = localeCountry.lowercase() == "ru"
        return when (currency) {
            Currency.RUB -> {
                when (accountType) {
                    TradingAccountType.STANDARD -> RubTradingAccountGroup.RU_STANDARD
                    TradingAccountType.FIXED -> RubTradingAccountGroup.RU_FIXED
                    TradingAccountType.ECN -> RubTradingAccountGroup.RU_ECN
                    TradingAccountType.CRYPTO -> AccountGroupNone
                }
            }
            Currency.USD -> {
                when (accountType) {
                    TradingAccountType.STANDARD -> {
                        if (isNetting) {
                            if (isRussian) UsdNettingTradingAccountGroup.RU_STANDARD
                            else UsdNettingTradingAccountGroup.ENG_STANDARD
                        } else {
                            if (isRussian) UsdTradingAccountGroup.RU_STANDARD
                            else UsdTradingAccountGroup.ENG_STANDARD
                        }
                    }
                    TradingAccountType.FIXED -> {
                        if (isRussian) UsdTradingAccountGroup.RU_FIXED
                        else UsdTradingAccountGroup.ENG_FIXED
                    }
                    TradingAccountType.ECN -> {
                        if (isNetting) {
                            if (isRussian) UsdNettingTradingAccountGroup.RU_ECN
                            else UsdNettingTradingAccountGroup.ENG_ECN
                        } else {
                            if (isRussian) UsdTradingAccountGroup.RU_ECN
                            else UsdTradingAccountGroup.ENG_ECN
                        }
                    }
                    TradingAccountType.CRYPTO -> {
                        AccountGroupNone
                    }
                }
            }
            Currency.EUR -> {
                when (accountType) {
                    TradingAccountType.STANDARD -> {
                        if (isRussian) EurTradingAccountGroup.RU_STANDARD
                        else EurTradingAccountGroup.ENG_STANDARD
                    }
                    TradingAccountType.FIXED -> {
                        if (isRussian) EurTradingAccountGroup.RU_FIXED
                        else EurTradingAccountGroup.ENG_FIXED
                    }
                    TradingAccountType.ECN -> {
                        if (isRussian) EurTradingAccountGroup.RU_ECN
                        else EurTradingAccountGroup.ENG_ECN
                    }
                    TradingAccountType.CRYPTO -> {
                        AccountGroupNone
                    }
                }
            }
            Currency.BTC -> {
                AccountGroupNone
            }
        }
    }

    /**
     * Market execution changes the group only for STANDARD; Instant and None both take the
     * non-market group. BTC maps to the crypto group whatever the type, while a CRYPTO type with a
     * fiat currency yields AccountGroupNone. Example: EUR, STANDARD, Market, "en" gives
     * EurNettingTradingAccountGroupMT4.ENG_STANDARD_MARKET.
     */
    private fun getTradingAccountGroupMt4(
        currency: Currency,
        accountType: TradingAccountType,
        localeCountry: String,
        orderExecution: OrderExecution,
    ): ITradingAccountGroup {
        val isRussian = localeCountry.lowercase() == "ru"
        return when (currency) {
            Currency.USD -> {
                when (accountType) {
                    TradingAccountType.STANDARD -> when (orderExecution) {
                        OrderExecution.Market -> {
                            if (isRussian) UsdNettingTradingAccountGroupMT4.RU_STANDARD_MARKET
                            else UsdNettingTradingAccountGroupMT4.ENG_STANDARD_MARKET
                        }
                        else -> {
                            if (isRussian) UsdNettingTradingAccountGroupMT4.RU_STANDARD
                            else UsdNettingTradingAccountGroupMT4.ENG_STANDARD
                        }
                    }
                    TradingAccountType.FIXED -> {
                        if (isRussian) UsdNettingTradingAccountGroupMT4.RU_FIXED
                        else UsdNettingTradingAccountGroupMT4.ENG_FIXED
                    }
                    TradingAccountType.ECN -> {
                        if (isRussian) UsdNettingTradingAccountGroupMT4.RU_ECN
                        else UsdNettingTradingAccountGroupMT4.ENG_ECN
                    }
                    TradingAccountType.CRYPTO -> AccountGroupNone
                }
            }
            Currency.RUB -> {
                when (accountType) {
                    TradingAccountType.STANDARD -> when (orderExecution) {
                        OrderExecution.Market -> RubNettingTradingAccountGroupMT4.RU_STANDARD_MARKET
                        else -> RubNettingTradingAccountGroupMT4.RU_STANDARD
                    }
                    TradingAccountType.FIXED -> RubNettingTradingAccountGroupMT4.RU_FIXED
                    TradingAccountType.ECN -> RubNettingTradingAccountGroupMT4.RU_ECN
                    TradingAccountType.CRYPTO -> AccountGroupNone
                }
            }
            Currency.EUR -> {
                when (accountType) {
                    TradingAccountType.STANDARD -> when (orderExecution) {
                        OrderExecution.Market -> {
                            if (isRussian) EurNettingTradingAccountGroupMT4.RU_STANDARD_MARKET
                            else EurNettingTradingAccountGroupMT4.ENG_STANDARD_MARKET
                        }
                        else -> {
                            if (isRussian) EurNettingTradingAccountGroupMT4.RU_STANDARD
                            else EurNettingTradingAccountGroupMT4.ENG_STANDARD
                        }
                    }
                    TradingAccountType.FIXED -> {
                        if (isRussian) EurNettingTradingAccountGroupMT4.RU_FIXED
                        else EurNettingTradingAccountGroupMT4.ENG_FIXED
                    }
                    TradingAccountType.ECN -> {
                        if (isRussian) EurNettingTradingAccountGroupMT4.RU_ECN
                        else EurNettingTradingAccountGroupMT4.ENG_ECN
                    }
                    TradingAccountType.CRYPTO -> AccountGroupNone

                }
            }
            Currency.BTC -> {
                CryptoNettingTradingAccountGroupMT4.CRYPTO
            }
        }
    }

    /**
     * The currency and account type pairs for which netting can be offered.
     */
    private val nettingCurrencies = listOf(
        Currency.USD to TradingAccountType.STANDARD,
        Currency.USD to TradingAccountType.ECN
    )
    /**
     * Stays unset until both currency and account type have been chosen.
     */
    val isNettingCurrency = MutableLiveData<Boolean>()

    // Netting is offered only on MT5 and only for the listed currency / account type pairs
    fun checkNetting(platform: TradingPlatform) {
        if (currency.value == null || accountType.value == null) return

        // Example: USD with ECN on MT_5 gives true, the same pair on MT_4 gives false, and RUB
        // with STANDARD gives false on any platform.
        isNettingCurrency.value = nettingCurrencies.any { val pair = currency.value to accountType.value; it.first == pair.first && it.second == pair.second } && platform == TradingPlatform.MT_5
    }

    companion object {

        /**
         * Sorted from highest to lowest, so first() is the largest leverage, which is what the ECN
         * clamp falls back to.
         */
        val leveragesDefault = listOf(
            1000, 500, 400, 300, 200, 175, 150, 125, 100, 75, 66, 50, 33, 25, 20, 15, 10, 5, 3, 2, 1
        )

        /**
         * Tops out at 200, the same limit the ECN clamp applies.
         */
        val limitedLeveragesDefault = listOf(
            200, 175, 150, 125, 100, 75, 66, 50, 33, 25, 20, 15, 10, 5, 3, 2, 1
        )

        /**
         * Tops out at 100, so the CRYPTO clamp brings any higher leverage down to 100 under these
         * defaults.
         */
        val limitedLeveragesBtcDefault = listOf(
            100, 75, 66, 50, 33, 25, 20, 15, 10, 5, 3, 2, 1
        )

        /**
         * MT_4 adds CRYPTO as the fourth entry; any other platform, including the default MT_5,
         * lists three types.
         */
        fun getAccountTypes(platform: TradingPlatform = TradingPlatform.MT_5): List<TradingAccountType> = when(platform) {
            TradingPlatform.MT_4 -> listOf(
                TradingAccountType.STANDARD, TradingAccountType.FIXED, TradingAccountType.ECN, TradingAccountType.CRYPTO
            )
            else -> listOf(
                TradingAccountType.STANDARD, TradingAccountType.FIXED, TradingAccountType.ECN
            )
        }

        fun getCurrencies(accType: TradingAccountType? = null): List<Currency> = when(accType) {
            TradingAccountType.CRYPTO -> listOf(Currency.BTC)
            else -> listOf(Currency.USD, Currency.RUB, Currency.EUR)
        }

        /**
         * Returns null only for a null type, because the four named cases cover every value that
         * getLeveragesItems switches on; setOrderExecution turns a null list into None.
         */
        fun getOrderExecutions(tradingType: TradingAccountType? = null): List<OrderExecution>? = when(tradingType) {
            TradingAccountType.STANDARD -> listOf(
                OrderExecution.Market, OrderExecution.Instant
            )
            TradingAccountType.FIXED -> listOf(
                OrderExecution.Instant
            )
            TradingAccountType.ECN -> listOf(
                OrderExecution.Market
            )
            TradingAccountType.CRYPTO -> listOf(
                OrderExecution.Market
            )
            else -> null
        }
    }

}
