/*
 * Drives AccountActionInteractor's action flow through three states set on the account
 * repositories: an empty list, a list with nothing selected, and a selected account. Koin is
 * started with appModule before the repository and interactor are created, and stopped after the
 * test so the next one can start its own container.
 */
package com.valvonix.home

import android.app.Application
import com.valvonix.di.appModule
import com.valvonix.domain.account.data.local.repository.AccountListRepository
import com.valvonix.domain.account.data.local.repository.CurrentAccountRepository
import com.valvonix.feature.accountactionbutton.domain.entity.AccountAction
import com.valvonix.feature.accountactionbutton.domain.entity.TradePlatform
import com.valvonix.feature.accountactionbutton.domain.interactor.AccountActionInteractor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.math.BigDecimal

/** The account action button's choice: open an account when there is none, deposit when the account has no money, else trade on its platform. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountActionRulesTest {

    @After
    fun tearDown() {
        GlobalContext.stopKoin()
    }

    @Test
    fun actionFollowsTheCurrentAccount() = runBlocking {
        // Stops any container an earlier test left running, since startKoin fails when one is
        // already started.
        GlobalContext.stopKoin()
        startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(appModule) }
        val accounts = AccountListRepository()
        val interactor = AccountActionInteractor()

        // first() takes the flow's value after each update, so every assertion reads the state set
        // just before it.
        accounts.updateAccountList(emptyList())
        assertEquals(AccountAction.CreateAccount, interactor.getAccountActionFlow().first())

        accounts.updateAccountList(listOf(testAccount("7000001", equity = BigDecimal.ZERO), testAccount("7000002", platform = "mt")))
        // no account chosen yet: the first of the list, which has no money
        assertEquals(AccountAction.Deposit("7000001"), interactor.getAccountActionFlow().first())

        // The account created with platform "mt" maps to TradePlatform.MT4, and its login appears
        // in the action both as text and as a number.
        CurrentAccountRepository().setSelectedAccountId("7000002")
        assertEquals(AccountAction.Trade("7000002", 7000002, TradePlatform.MT4), interactor.getAccountActionFlow().first())
    }
}
