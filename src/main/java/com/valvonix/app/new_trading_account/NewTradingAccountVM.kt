/*
 * Collects a new trading account's type, currency and leverage as LiveData, set from list
 * positions, and works out whether netting applies to the chosen currency and type. When asked to
 * create the account, it picks an account group from currency, type, the netting flag and the
 * cached phone number, then sends the create request through the interactor. On success it stores
 * the returned login and password, marks real registration as done and hands the response to the
 * caller. The phone number loads in the background at construction, so a create call made before
 * that load finishes picks ENG groups.
 */
package com.valvonix.app.new_trading_account

import androidx.lifecycle.MutableLiveData
import com.valvonix.data.interactor.ProfileInteractor
import com.valvonix.data.model.UserModel
import com.valvonix.data.storage.PreferenceStorage
import com.valvonix.data.trading_create.Currency
import com.valvonix.data.trading_create.EurTradingAccountGroup
import com.valvonix.data.trading_create.ITradingAccountGroup
import com.valvonix.data.trading_create.RubTradingAccountGroup
import com.valvonix.data.trading_create.TradingAccountType
import com.valvonix.data.trading_create.UsdNettingTradingAccountGroup
import com.valvonix.data.trading_create.UsdTradingAccountGroup
import com.valvonix.server.request.TradingCreateAttr
import com.valvonix.server.request.TradingCreateData
import com.valvonix.server.request.TradingCreateReq
import com.valvonix.server.response.TradingCreateResp
import com.valvonix.unclassifiedcommonmodels.BaseViewModel

class NewTradingAccountVM(
    private val profileInteractor: ProfileInteractor,
    private val preferenceStorage: PreferenceStorage
) : BaseViewModel() {

    private val userId = preferenceStorage.getUserId()
    /**
     * Stays null until the profile load succeeds, or for good if the user has no phone order, and
     * group selection then treats the user as non-RU.
     */
    private var phoneNumber: String? = null

    init {
        launch {
            // Success only caches the phone number, and failures go to handleState.
            profileInteractor.getUser(userId, { user: UserModel ->
                phoneNumber = user.data?.attributes?.phoneOrder?.number
            }, ::handleState)
        }
    }

    companion object {
        /**
         * The setters index straight into these lists, so UI item positions must follow this
         * order, and an out-of-range index throws.
         */
        val accountTypes = listOf(
            TradingAccountType.STANDARD,
            TradingAccountType.FIXED,
            TradingAccountType.ECN
        )
        val currencies = listOf(Currency.USD, Currency.RUB, Currency.EUR)
        val leverages = listOf(
            1000, 500, 400, 300, 200, 175, 150, 125, 100, 75,
            66, 50, 33, 25, 20, 15, 10, 5, 3, 2, 1
        )
        /**
         * Starts at 200 and then matches the rest of leverages, so index 0 gives 200 here but 1000
         * in the full list.
         */
        val limitedLeverages = listOf(
            200, 175, 150, 125, 100, 75, 66, 50, 33,
            25, 20, 15, 10, 5, 3, 2, 1
        )
    }

    /**
     * Netting is offered only for USD paired with STANDARD or ECN.
     */
    private val nettingCurrencies = listOf(
        Currency.USD to TradingAccountType.STANDARD,
        Currency.USD to TradingAccountType.ECN
    )

    val accountType = MutableLiveData<TradingAccountType>()
    val currency = MutableLiveData<Currency>()
    val leverage = MutableLiveData<Int>()
    /**
     * Written only once both currency and account type are set.
     */
    val isNettingCurrency = MutableLiveData<Boolean>()

    /**
     * Example: with leverage 500, choosing index 2 (ECN) lowers leverage to 200. Other types leave
     * leverage as it is, and nothing is capped while leverage is unset.
     */
    fun setCurrentAccountType(index: Int) {
        accountType.value = accountTypes[index]
        leverage.value?.let {
            if (accountType.value!! == TradingAccountType.ECN && it > 200) {
                leverage.value = leverages.first { it == 200 }
            }
        }
        checkNetting()
    }

    fun setCurrentCurrency(index: Int) {
        currency.value = currencies[index]
        checkNetting()
    }

    /**
     * The same index maps to different leverages depending on isLimited.
     */
    fun setCurrentLeverage(index: Int, isLimited: Boolean) {
        leverage.value = if (isLimited) limitedLeverages[index] else leverages[index]
    }

    fun createTradingAccount(isNetting: Boolean, onSuccess: (TradingCreateResp) -> Unit) {
        // Returns without calling onSuccess if any selection is missing.
        if (listOf(currency, accountType, leverage).any { it.value == null }) {
            return
        }
        val currency = currency.value!!
        val accountType = accountType.value!!
        val leverage = leverage.value!!

        // isNetting comes from the caller, not from isNettingCurrency, and only USD STANDARD and
        // USD ECN look at it.
        val values = getTradingAccountGroup(currency, accountType, isNetting)
        val req = TradingCreateReq(
            TradingCreateData(
                attributes = TradingCreateAttr(values.value, leverage)
            )
        )

        launch {
            profileInteractor.createTradingAccount(req, { resp ->
                val attrs = resp.data.attributes

                // Credentials are saved before onSuccess runs, so the callback can read them from
                // storage.
                preferenceStorage.setCreatedAccount(attrs.login, attrs.password)
                preferenceStorage.setAppRealRegister(true)

                onSuccess.invoke(resp)
            }, ::handleState)
        }
    }

    private fun getTradingAccountGroup(
        currency: Currency,
        type: TradingAccountType,
        isNetting: Boolean
    ): ITradingAccountGroup {
        // A phone number starting with 7 selects the RU account groups
        val isRu = phoneNumber?.startsWith('7') ?: false
        // Example: USD, ECN, netting and a phone number starting with 7 give
        // UsdNettingTradingAccountGroup.RU_ECN, while a number starting with 4 gives ENG_ECN.
        return when (currency) {
            Currency.USD -> {
                when (type) {
                    TradingAccountType.STANDARD -> if (isNetting) {
                        if (isRu) UsdNettingTradingAccountGroup.RU_STANDARD
                        else UsdNettingTradingAccountGroup.ENG_STANDARD
                    } else {
                        if (isRu) UsdTradingAccountGroup.RU_STANDARD
                        else UsdTradingAccountGroup.ENG_STANDARD
                    }
                    TradingAccountType.FIXED -> {
                        if (isRu) UsdTradingAccountGroup.RU_FIXED
                        else UsdTradingAccountGroup.ENG_FIXED
                    }
                    TradingAccountType.ECN -> if (isNetting) {
                        if (isRu) UsdNettingTradingAccountGroup.RU_ECN
                        else UsdNettingTradingAccountGroup.ENG_ECN
                    } else {
                        if (isRu) UsdTradingAccountGroup.RU_ECN
                        else UsdTradingAccountGroup.ENG_ECN
                    }
                }
            }
            // RUB always maps to RU groups, whatever the phone number or netting flag.
            Currency.RUB -> {
                when (type) {
                    TradingAccountType.STANDARD -> RubTradingAccountGroup.RU_STANDARD
                    TradingAccountType.FIXED -> RubTradingAccountGroup.RU_FIXED
                    TradingAccountType.ECN -> RubTradingAccountGroup.RU_ECN
                }
            }
            Currency.EUR -> {
                when (type) {
                    TradingAccountType.STANDARD -> {
                        if (isRu) EurTradingAccountGroup.RU_STANDARD
                        else EurTradingAccountGroup.ENG_STANDARD
                    }
                    TradingAccountType.FIXED -> {
                        if (isRu) EurTradingAccountGroup.RU_FIXED
                        else EurTradingAccountGroup.ENG_FIXED
                    }
                    TradingAccountType.ECN -> {
                        if (isRu) EurTradingAccountGroup.RU_ECN
                        else EurTradingAccountGroup.ENG_ECN
                    }
                }
            }
        }
    }

    private fun checkNetting() {
        if (currency.value != null && accountType.value != null) {
            // Each pair is destructured and compared with both current values, so the result is
            // true only for an exact currency and type match.
            isNettingCurrency.value = nettingCurrencies.any { (curr, type) ->
                curr == currency.value && type == accountType.value
            }
        }
    }
}
