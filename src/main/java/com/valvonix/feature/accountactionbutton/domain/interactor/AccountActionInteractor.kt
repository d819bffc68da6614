/*
 * Works out which single action an account button should offer (create an account, deposit, or
 * trade) and then carries that action out. getAccountActionFlow turns each emission of the current
 * account, or the first listed account when there is none, into an AccountAction, and
 * getAccountAction takes only the first of those values. handleAccountAction sends unauthorised
 * users to login; otherwise it creates an account through openAccount, hands deposits to the
 * verification check, or opens MT4 externally and MT5 in a web view. Collaborators are created
 * inside the class, except userAuthorisedInteractor, which refers to a shared object.
 */
package com.valvonix.feature.accountactionbutton.domain.interactor

import com.valvonix.domain.account.domain.interactor.AccountListInteractor
import com.valvonix.domain.account.domain.interactor.CurrentAccountInteractor
import com.valvonix.domain.account.domain.model.AccountModelNew
import com.valvonix.domain.account.interactor.AccountsAndWalletInteractor
import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.attributes.domain.model.AllowedFeatures
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.IntentOpenMt4
import com.valvonix.domain.coordinator.entity.NewTradingAccountDordaVexType
import com.valvonix.domain.coordinator.entity.TradingWebViewScreenParams
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.http.data.request_models.UserRequestModels
import com.valvonix.domain.http.domain.interactor.HttpServiceInteractor
import com.valvonix.domain.profile.repository.model.request.TradingAccountsGroupName
import com.valvonix.domain.profile.repository.model.request.TradingRealCreateAttr
import com.valvonix.domain.profile.repository.model.request.TradingRealCreateData
import com.valvonix.domain.profile.repository.model.request.TradingRealCreateReq
import com.valvonix.domain.profile.repository.model.request.TradingRealCreateType
import com.valvonix.domain.profile.repository.model.response.TradingCreateResp
import com.valvonix.domain.user.domain.interactor.NeedVerifyInteractor
import com.valvonix.domain.user_session.interactor.UserAuthorisedInteractor
import com.valvonix.feature.accountactionbutton.domain.entity.AccountAction
import com.valvonix.feature.accountactionbutton.domain.entity.TradePlatform
import com.valvonix.resource.R
import com.valvonix.resource.domain.interactor.ResourceInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import java.math.BigDecimal

class AccountActionInteractor {

    private val resourceInteractor = ResourceInteractor()
    private val coordinatorInteractor = CoordinatorInteractor()
    private val currentAccountInteractor = CurrentAccountInteractor()
    private val accountListInteractor = AccountListInteractor()
    private val httpServiceInteractor = HttpServiceInteractor()
    private val accountsAndWalletInteractor = AccountsAndWalletInteractor()
    private val needVerifyInteractor = NeedVerifyInteractor()
    private val userAuthorisedInteractor = UserAuthorisedInteractor
    private val allowedFeaturesInteractor = AllowedFeaturesInteractor()

    // Platforms named "mt" or "mt4" are MT4, everything else is treated as MT5
    internal fun getTradePlatform(account: AccountModelNew): TradePlatform = when {
        account.platform.name.equals("mt", ignoreCase = true) ||
                account.platform.name.equals("mt4", ignoreCase = true) -> TradePlatform.MT4
        else -> TradePlatform.MT5
    }

    /**
     * A null equity falls back to 0 through the elvis, so null counts as having no money.
     * compareTo ignores scale, so 0.00 gives 0 and returns true, and 12.5 gives 1 and returns
     * false.
     */
    internal fun isNotMoney(equity: BigDecimal?): Boolean = (equity?.compareTo(BigDecimal.ZERO)
        ?: 0) <= 0

    private suspend fun openAccount() {

        // Only a language resource equal to exactly "ru" selects REAL_RU. Any other language
        // string selects REAL.
        val accountType = (when (resourceInteractor.getStringResource(R.string.language)) {
            "ru" -> TradingAccountsGroupName.REAL_RU
            else -> TradingAccountsGroupName.REAL
        })

        // The request asks for a create-trading-account operation in the chosen group, with the
        // second attribute left null.
        val cntran =
                UserRequestModels.CreateNewTradingRealAccountNew(
                        TradingRealCreateReq(
                                TradingRealCreateData(
                                        TradingRealCreateType.CREATE_TRADING_ACCOUNT,
                                        TradingRealCreateAttr(
                                                accountType.value,
                                                null,
                                        )
                                )
                        )
                )

        // Each response the PUT request emits triggers a refresh and then navigation. If the flow
        // finishes without emitting, no screen is shown.
        httpServiceInteractor.putRequest<TradingCreateResp>(cntran)
                .collect {
                    // The account list and wallet data are reloaded before navigating, so the new
                    // account exists in the data by the time the credentials screen appears.
                    accountListInteractor.getAccounts()
                    accountsAndWalletInteractor.updateDataRemoteWithClean()
                    coordinatorInteractor.setNavigateObject(
                            ComposeScreen.NewTradingAccountDordaVex(
                                    resourceInteractor.getStringResource(R.string.alert_register_title),
                                    it.data.attributes.login,
                                    it.data.attributes.password,
                                    NewTradingAccountDordaVexType.CREATE_ACCOUNT
                            )
                    )
                }

    }

    /**
     * Suspends until the first action is emitted. Returns null only if the flow completes without
     * emitting anything.
     */
    suspend fun getAccountAction(): AccountAction? {
        return getAccountActionFlow().firstOrNull()
    }

    fun getAccountActionFlow(): Flow<AccountAction> =
        currentAccountInteractor.getCurrentAccountFlow().map { currentAccount ->
            val acc = currentAccount ?: accountListInteractor.getAccountListFlow().value.firstOrNull()

            // Checks run in order. No account gives CreateAccount. Equity that is null or at most
            // zero gives Deposit. Positive equity gives Trade, so equity 50 on platform "MT4"
            // gives Trade with MT4.
            val accountAction: AccountAction = if (acc == null) {
                AccountAction.CreateAccount
            } else if (isNotMoney(acc.equity)) {
                AccountAction.Deposit(acc.id)
            } else {
                AccountAction.Trade(accountId = acc.id, accountLogin = acc.login, tradePlatform = getTradePlatform(acc))
            }

            accountAction
        }

    suspend fun handleAccountAction(accountAction: AccountAction, campaignId: String? = null) {
        // The STORE_REVIEW flag is read before the authorisation check. When it is true, an
        // authorised user's action does nothing.
        val allowedFeature = allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.STORE_REVIEW)
        // Unauthorised users are always sent to login, whatever the action or the flag.
        if (userAuthorisedInteractor.isUserAuthorised()){
            if (!allowedFeature) {
                when (accountAction) {
                    AccountAction.CreateAccount -> {
                        openAccount()
                    }
                    is AccountAction.Deposit -> {
                        // campaignId is passed along unchanged and is null when the caller omits
                        // it.
                        needVerifyInteractor.checkAndOpenDeposit(accountAction.accountId, campaignId = campaignId)
                    }
                    is AccountAction.Trade -> {
                        when (accountAction.tradePlatform) {
                            TradePlatform.MT4 -> {
                                // The account login is passed as a string in the MT4 intent.
                                coordinatorInteractor.setNavigateObject(IntentOpenMt4(accountAction.accountLogin.toString()))
                            }

                            TradePlatform.MT5 -> {
                                // MT5 opens inside the app as a web view for a real account
                                // (isDemo false), identified by accountId rather than login.
                                coordinatorInteractor.setNavigateObject(
                                    ComposeScreen.TradingWebViewScreen(
                                        screenParams = TradingWebViewScreenParams(isDemo = false, accountId = accountAction.accountId),
                                    )
                                )
                            }
                        }
                    }
                }
            }
        } else {
            coordinatorInteractor.setNavigateObject(
                ComposeScreen.LoginScreen()
            )
        }

    }

}
