package com.valvonix.account

import com.valvonix.StandInTest
import com.valvonix.domain.account.data.local.repository.CurrentAccountRepository
import com.valvonix.domain.coordinator.entity.AccountListScreenTab
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.feature.account.presentation.accoun_list.AccountListScreenVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The account list: the wallet tab, the trading tab, and opening an account's details from it. */
@RunWith(RobolectricTestRunner::class)
class AccountListJobTest : StandInTest() {

    @Test
    fun walletAndTradingTabsOpenTheAccount() {
        val account = AccountApp()
        val wallet = account.user.accounts.first { it.type == "wallet" }.login
        val vm = AccountListScreenVM(CoroutineScope(Dispatchers.Main))
        // The lambda yields null while isLoading is true, so the state used below is the first one
        // whose loading has finished.
        val shown = account.await { vm.uiState.value.takeIf { !it.isLoading } }
        assertEquals(listOf(wallet), shown.showingAccounts.map { it.number })

        // The tab is switched through the earlier snapshot, but the result is read from uiState
        // afresh; single() also asserts that exactly one trading account is listed.
        shown.onClickTab(AccountListScreenTab.Trading.paramName)
        val trading = vm.uiState.value.showingAccounts.single()
        assertEquals(account.login, trading.number)
        vm.uiState.value.onClickToAccount(trading.id)
        account.app.awaitNavigation { it as? ComposeScreen.AccountsScreen }
        // Reading from a new repository checks that the click persisted the choice, not only that
        // it navigated.
        assertEquals(account.login, CurrentAccountRepository().currentAccountId)
    }
}
