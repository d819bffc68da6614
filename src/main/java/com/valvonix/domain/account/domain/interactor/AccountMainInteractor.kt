/*
 * Works out which actions and screens apply to an account by matching its raw type string against
 * fixed type names, and passes leverage, cashback, account-list and wallet calls through to the
 * repositories. Most visibility checks combine three private tests: an exact match for Invest, an
 * exact match for Master or Copy Trading (the "payment" types), and a prefix match for any type
 * starting with Strategy. getAccountReal builds each account model from its remote data plus one
 * awaited stat value. Each instance creates its own repositories, mapper and stat interactor.
 */
package com.valvonix.domain.account.domain.interactor

import com.valvonix.domain.account.data.network.ChangeLeverageRequest
import com.valvonix.domain.account.data.network.ChangeLeverageRequestAttr
import com.valvonix.domain.account.data.network.ChangeLeverageRequestData
import com.valvonix.domain.account.data.network.repository.AccountRemoteRepository
import com.valvonix.domain.account.data.network.repository.AccountRepository
import com.valvonix.domain.account.data.network.response.AccountWalletModel
import com.valvonix.domain.account.data.network.response.ChangeLeverageResponse
import com.valvonix.domain.account.domain.mapper.AccountModelNewMapper
import com.valvonix.domain.account.domain.model.AccountConst
import com.valvonix.domain.account.domain.model.AccountModelNew
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import okhttp3.ResponseBody
import org.koin.core.component.KoinComponent
import retrofit2.Response

class AccountMainInteractor : KoinComponent {
    private val accountRemoteRepository = AccountRemoteRepository()
    private val accountModelNewMapper = AccountModelNewMapper()
    private val accountRepository = AccountRepository()
    private val accountStatInteractor = AccountStatInteractor()

    private val accountTypeInvest = "Invest"
    private val accountTypeCopyTrading = "Copy Trading"
    private val accountTypeMaster: String = "Master"
    private val accountTypeStrategyECN = "Strategy ECN"
    private val accountTypeStrategyStandard = "Strategy Standard"
    private val accountTypeStrategyFixed = "Strategy Fixed"
    private val accountTypeStrategyPart = "Strategy"
    /**
     * Membership here is an exact match, so a type such as "Strategy Pro" counts as a strategy in
     * isStrategyAccount but is not in this list.
     */
    private val copyTradingAccountGroupType = listOf(
        accountTypeMaster,
        accountTypeCopyTrading,
        accountTypeInvest,
        accountTypeStrategyECN,
        accountTypeStrategyStandard,
        accountTypeStrategyFixed
    )

    private fun isInvestAccount(accountTypeRaw: String): Boolean {
        return accountTypeInvest == accountTypeRaw
    }

    private fun isMasterAccount(accountTypeRaw: String): Boolean {
        return accountTypeMaster == accountTypeRaw
    }

    private fun isStrategyAccount(accountTypeRaw: String): Boolean {
        // Case-sensitive prefix test: "Strategy ECN", "Strategy Fixed", plain "Strategy" and any
        // other type beginning with "Strategy" all match.
        return accountTypeRaw.startsWith(accountTypeStrategyPart)
    }

    private fun isCopyTradingAccount2(accountTypeRaw: String): Boolean {
        return accountTypeCopyTrading == accountTypeRaw
    }

    private fun isPaymentAccount(accountTypeRaw: String): Boolean {
        return (isMasterAccount(accountTypeRaw) || isCopyTradingAccount2(accountTypeRaw))
    }

    /**
     * Withdraw, deposit and transfer share this rule: "Master" passes, while "Invest" and
     * "Strategy Fixed" fail.
     */
    private fun isEnabledFinOperation(account: AccountModelNew): Boolean {
        return !isInvestAccount(account.typeRaw) &&
                !isStrategyAccount(account.typeRaw)
    }

    fun isEnabledWithdraw(account: AccountModelNew): Boolean {
        return isEnabledFinOperation(account)
    }

    fun isEnabledDeposit(account: AccountModelNew): Boolean {
        return isEnabledFinOperation(account)
    }

    fun isEnabledTransfer(account: AccountModelNew): Boolean {
        return isEnabledFinOperation(account)
    }

    /**
     * Strategy types are not excluded here, so a live "Strategy ECN" account shows the archive
     * while a demo account of any type never does.
     */
    fun isShowArchive(account: AccountModelNew): Boolean {
        return !isInvestAccount(account.typeRaw) &&
                !isPaymentAccount(account.typeRaw) &&
                !account.isDemo
    }

    suspend fun removeCashback(accountUuid: String): Response<ResponseBody> =
        accountRepository.removeCashback(accountUuid)

    fun isShowChangeLeverage(accountTypeRaw: String): Boolean {
        return !isInvestAccount(accountTypeRaw) && !isPaymentAccount(accountTypeRaw)
    }

    fun isShowPlatform(accountTypeRaw: String): Boolean {
        return !isInvestAccount(accountTypeRaw) && !isPaymentAccount(accountTypeRaw)
    }

    /**
     * This is the only check that rejects strategy types alongside Invest and payment types:
     * "Strategy ECN" is blocked here, yet isShowChangeLeverage and isShowPlatform still return
     * true for it.
     */
    fun isBlockedChangeTypeForIslamic(accountTypeRaw: String): Boolean {
        return isInvestAccount(accountTypeRaw) ||
                isPaymentAccount(accountTypeRaw) ||
                isStrategyAccount(accountTypeRaw)
    }

    fun defaultLeverages(): List<Int> {
        // Ordered from highest to lowest leverage.
        return listOf(3000, 2000, 1000, 800, 500, 300, 200, 100, 50, 20, 10, 2, 1)
    }

    fun changeLeverage(
        accountUid: String,
        leverage: Int
    ): Flow<ChangeLeverageResponse> {
        // Wraps the single leverage value in nested data and attributes objects, then returns the
        // repository's flow without changing it.
        val request = ChangeLeverageRequest(
            data = ChangeLeverageRequestData(
                attributes = ChangeLeverageRequestAttr(
                    requestedLeverage = leverage
                )
            )
        )
        return accountRemoteRepository.changeLeverage(
            accountUid,
            request
        )
    }

    fun isShowBtnMT5(account: AccountModelNew): Boolean {
        return (account.platform.name == "mt5")
    }

    fun isShowBtnMT4(account: AccountModelNew): Boolean {
        // Names are compared exactly, and "mt" is accepted alongside "mt4"; unlike isShowBtnMT5,
        // this check also applies the Invest and payment type rules.
        if (account.platform.name == "mt4" || account.platform.name == "mt") {
            return !isInvestAccount(account.typeRaw) &&
                    !isPaymentAccount(account.typeRaw)
        }
        return false
    }

    /**
     * Also hidden when the account's group name appears in
     * AccountConst.GROUPS_RESET_PASSWORD_HIDE.
     */
    fun isShowResetPassword(account: AccountModelNew): Boolean {
        return !isInvestAccount(account.typeRaw) &&
                !account.isDemo &&
                !AccountConst.GROUPS_RESET_PASSWORD_HIDE.contains(account.groupName)
    }

    fun isShowOrdersBlockOrMarginBar(account: AccountModelNew): Boolean {
        return !isPaymentAccount(account.typeRaw) &&
                !isInvestAccount(account.typeRaw)
    }

    /**
     * Any type outside the six listed names counts as trading, including unknown or empty strings.
     */
    fun isTradingAccount(accountTypeRaw: String): Boolean {
        return !isCopyTradingAccount(accountTypeRaw)
    }

    fun isCopyTradingAccount(accountTypeRaw: String): Boolean {
        return copyTradingAccountGroupType.contains(accountTypeRaw)
    }

    // Each account takes its equity from the first value of its stat flow.
    fun getAccountReal(): Flow<List<AccountModelNew>> = accountRemoteRepository.getAccountsReal()
        .map { accs ->
            return@map accs.data.map {
                // first() suspends inside the map for each account in turn, so the list is emitted
                // only after every account's stat flow has produced a value; a null stat gives the
                // mapper a null equity.
                val stat = accountStatInteractor.getAccountStatFlow(it.attributes.login.toString(), false).first()
                accountModelNewMapper.toModel(it, false, stat?.equity)
            }
        }

    /**
     * Only the first wallet is used: if data is null or empty, the `!!` or the index 0 throws and
     * the flow fails.
     */
    fun getAccountWallet(): Flow<AccountWalletModel> {
        return accountRemoteRepository.getAccountWallets().map { accountWallets ->
            AccountWalletModel(accountWallets.data!![0])
        }
    }
}
