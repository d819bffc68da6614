/*
 * Builds the state for a screen that lists accounts grouped as wallet, trading, copy trading and
 * demo, and publishes it through uiState. In init, one coroutine combines the account list, the
 * wallet and a gold flag, and rebuilds all four lists and the tab chips on each emission. The
 * click handlers placed in the initial state call back into this class. A tab click stores the tab
 * in AccountListInteractor and picks the list to show from the last published state. Account
 * clicks set a navigation target through CoordinatorInteractor. The combine block reads the stored
 * tab on each emission, so both paths agree on which tab is selected.
 */
package com.valvonix.feature.account.presentation.accoun_list

import com.valvonix.account.domain.interactor.AccountIconInteractor
import com.valvonix.core.ext.formatAmount
import com.valvonix.domain.account.domain.interactor.AccountListInteractor
import com.valvonix.domain.account.domain.interactor.AccountMainInteractor
import com.valvonix.domain.account.domain.interactor.AccountStateInteractor
import com.valvonix.domain.account.domain.interactor.CurrentAccountInteractor
import com.valvonix.domain.account.domain.model.AccountModelNew
import com.valvonix.domain.account.domain.model.currencyConverterToSign
import com.valvonix.domain.account.domain.model.mapPlatformName
import com.valvonix.domain.account.entity.mapToAccount
import com.valvonix.domain.coordinator.entity.AccountListScreenTab
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.feature.account.domain.interactor.AuditForAccountInteractor
import com.valvonix.resource.R
import com.valvonix.resource.domain.interactor.ResourceInteractor
import com.valvonix.uikit.design_system.view.chips.ChipsItemUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Holds no lifecycle of its own: the collection started in init runs in the given scope and stops
 * only when that scope is cancelled.
 */
class AccountListScreenVM(
    val scope: CoroutineScope,
) {
    /**
     * The initial state carries only the handler references, and the lists and tabs stay as their
     * defaults until combine has a first value from all three sources.
     */
    private val _uiState: MutableStateFlow<AccountListScreenUiState> =
        MutableStateFlow(
            AccountListScreenUiState(
                onClickBack = ::onClickBack,
                onClickOpenAccount = ::onClickOpenAccount,
                onClickToAccount = ::onClickToAccount,
                onClickTab = ::onClickTab,
            ),
        )
    /**
     * The read-only view that the screen observes; every write goes through _uiState.update.
     */
    val uiState: StateFlow<AccountListScreenUiState> = _uiState

    private val resourceInteractor = ResourceInteractor()

    private val coordinatorInteractor = CoordinatorInteractor()

    private val accountListInteractor = AccountListInteractor()

    private val accountMainInteractor = AccountMainInteractor()

    private val currentAccountInteractor = CurrentAccountInteractor()

    private val accountStateInteractor = AccountStateInteractor()

    private val audit = AuditForAccountInteractor()

    private val accountIconInteractor = AccountIconInteractor()

    /**
     * This block must stay below the interactor properties: initializers run in declaration order,
     * so moving it up would have the coroutine read fields that are still null.
     */
    init {
        scope.launch {
            // A null wallet is dropped by filterNotNull, so no state is published until a wallet
            // exists, even if the account list is already known.
            combine(
                accountListInteractor.getAccountListFlow(),
                accountListInteractor.getAccountWalletFlow().filterNotNull(),
                accountStateInteractor.isGoldFlow(),
            ) { accounts, wallet, isGold ->

                val listWallets = listOf(
                    wallet.let {
                        // The wallet list always holds exactly one item. Comparing isGold with
                        // true means any value other than true picks the plain icon.
                        AccountListItem(
                            id = wallet.id,
                            iconRes =
                            if (isGold == true) R.drawable.account_icon_wallet_gold
                            else R.drawable.account_icon_wallet,
                            typeName = resourceInteractor.getStringResource(R.string.wallet),
                            number = wallet.attr.number,
                            balance = wallet.attr.balance.amount.toString()
                                .formatAmount(currencyConverterToSign(wallet.attr.balance.currency)),
                        )
                    },
                )

                // Trading keeps only non-demo accounts whose typeRaw the main interactor classes
                // as trading. Like the other account lists, it shows equity, formatted with the
                // sign of the balance currency.
                val listTrading: List<AccountListItem> = accounts
                    .filter { ac -> ac.isDemo.not() }
                    .filter { ac -> accountMainInteractor.isTradingAccount(ac.typeRaw) }
                    .map { ac ->
                        AccountListItem(
                            id = ac.id,
                            iconRes = accountIconInteractor.getAccountIcon(
                                ac.mapToAccount(),
                            ).backgroundIconSmall,
                            typeName = getAccountName(ac),
                            number = ac.login.toString(),
                            balance = ac.equity.toString()
                                .formatAmount(ac.balance.currency.sign),
                        )
                    }

                // There is no demo filter here, so a demo account whose type counts as copy
                // trading appears both in this list and in the demo list.
                val listCopyTrading: List<AccountListItem> = accounts
                    .filter { ac -> accountMainInteractor.isCopyTradingAccount(ac.typeRaw) }
                    .map { ac ->
                        AccountListItem(
                            id = ac.id,
                            iconRes = accountIconInteractor.getAccountIcon(
                                ac.mapToAccount(),
                            ).backgroundIconSmall,
                            typeName = getAccountName(ac),
                            number = ac.login.toString(),
                            balance = ac.equity.toString()
                                .formatAmount(ac.balance.currency.sign),
                        )
                    }

                // Demo takes every demo account whatever its type, and its icon depends only on
                // the gold flag.
                val listDemo: List<AccountListItem> = accounts
                    .filter { ac -> ac.isDemo }
                    .map { ac ->
                        AccountListItem(
                            id = ac.id,
                            iconRes = if (isGold == true) R.drawable.account_icon_demo_gold
                            else R.drawable.account_icon_demo,
                            typeName = getAccountName(ac),
                            number = ac.login.toString(),
                            balance = ac.equity.toString()
                                .formatAmount(ac.balance.currency.sign),
                        )
                    }

                // The tab is read once per emission, so changing the tab alone does not trigger a
                // rebuild; onClickTab updates the shown list itself.
                val selectedTab = accountListInteractor.getSelectedTab().value

                // Wallet and Trading chips are always present. Copy and Demo are appended only
                // when they have accounts, so the order is always Wallet, Trading, then Copy, then
                // Demo.
                val tabs = mutableListOf(
                    ChipsItemUiState(
                        id = AccountListScreenTab.Wallet.paramName,
                        title = resourceInteractor.getStringResource(R.string.wallet),
                        isSelected = selectedTab == AccountListScreenTab.Wallet,
                    ),
                    ChipsItemUiState(
                        id = AccountListScreenTab.Trading.paramName,
                        title = resourceInteractor.getStringResource(R.string.trading_account),
                        isSelected = selectedTab == AccountListScreenTab.Trading,
                    ),
                )
                if (listCopyTrading.isNotEmpty()) {
                    val copyTradingTab = ChipsItemUiState(
                        id = AccountListScreenTab.Copy.paramName,
                        title = resourceInteractor.getStringResource(R.string.account_list_screen_tab_copy_trading_title),
                        isSelected = selectedTab == AccountListScreenTab.Copy,
                    )
                    tabs.add(copyTradingTab)
                }
                if (listDemo.isNotEmpty()) {
                    val demoTab = ChipsItemUiState(
                        id = AccountListScreenTab.Demo.paramName,
                        title = resourceInteractor.getStringResource(R.string.account_list_tab_name_demo),
                        isSelected = selectedTab == AccountListScreenTab.Demo,
                    )
                    tabs.add(demoTab)
                }

                // Tabs are rebuilt on every emission, so a Copy or Demo tab added by later data
                // shows as soon as it has an account.
                _uiState.update { state ->
                    state.copy(
                        tabs = tabs,
                        wallets = listWallets,
                        trading = listTrading,
                        copyTrading = listCopyTrading,
                        tradingDemo = listDemo,
                        // The visible list is chosen from the stored tab on every emission, so
                        // later emissions refresh it as well, and onClickTab re-picks it.
                        showingAccounts = when (selectedTab) {
                            // The when has no else branch, so every tab maps to a list. If the
                            // stored tab is Demo and the demo list is empty, the shown list is
                            // empty and no Demo chip exists.
                            AccountListScreenTab.Wallet -> listWallets
                            AccountListScreenTab.Trading -> listTrading
                            AccountListScreenTab.Copy -> listCopyTrading
                            AccountListScreenTab.Demo -> listDemo
                        },
                        isLoading = false,
                    )
                }
            }.collectLatest { }
        }
    }

    /**
     * Joins the raw type and the uppercased mapped platform name with one space. For example, a
     * typeRaw of "X" and a mapped name of "y" give "X Y".
     */
    private fun getAccountName(account: AccountModelNew): String {
        val platformName = account.typeRaw +
            " " +
            account.platform.name.mapPlatformName().uppercase()
        return platformName
    }

    /**
     * Returns the Job from the coordinator so callers can wait on the navigation request.
     */
    private fun onClickBack(): Job = coordinatorInteractor.setNavigateObject(
        ComposeScreen.OnBack,
    )

    /**
     * Records the click, stores the tab, then rewrites the chips and the shown list in one update.
     * Chips are matched on tab.paramName, while the list is picked from the raw tabId, and an id
     * that matches no tab shows an empty list.
     */
    private fun onClickTab(tabId: String) {
        audit.accountListOnClickTab(tabId)

        val tab = AccountListScreenTab.find(tabId)
        // Storing the tab makes the next combined emission keep this selection instead of
        // reverting to the previous tab.
        accountListInteractor.updateSelectedTab(tab)
        _uiState.update { state ->
            state.copy(
                tabs = uiState.value.tabs.map { tabValue ->
                    tabValue.copy(
                        isSelected = tabValue.id == tab.paramName,
                    )
                },
                showingAccounts = when {
                    tabId == AccountListScreenTab.Wallet.paramName -> uiState.value.wallets
                    tabId == AccountListScreenTab.Trading.paramName -> uiState.value.trading
                    tabId == AccountListScreenTab.Copy.paramName -> uiState.value.copyTrading
                    tabId == AccountListScreenTab.Demo.paramName -> uiState.value.tradingDemo
                    else -> emptyList()
                },
            )
        }
    }

    /**
     * Asks the coordinator to open the screen for creating a new trading account.
     */
    fun onClickOpenAccount() {
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.NewTradingAccountScreen(),
        )
    }

    /**
     * Stores the chosen account id first and only then sets the navigation target, so the id is
     * already stored when navigation is requested.
     */
    fun onClickToAccount(
        accountId: String,
    ) {
        currentAccountInteractor.setCurrentAccountId(accountId)
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.AccountsScreen(),
        )
    }
}
