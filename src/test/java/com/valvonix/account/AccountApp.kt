package com.valvonix.account

import com.valvonix.auth.AuthApp
import com.valvonix.auth.domain.interactor.LoginInteractor
import com.valvonix.backend.BackendStandIn
import com.valvonix.domain.account.data.local.repository.AccountListRepository
import com.valvonix.domain.account.data.local.repository.CurrentAccountRepository
import com.valvonix.domain.account.data.network.response.AccountWalletDataAttr
import com.valvonix.domain.account.data.network.response.AccountWalletDataAttrBalance
import com.valvonix.domain.account.data.network.response.AccountWalletDataLinks
import com.valvonix.domain.account.data.network.response.AccountWalletModel
import com.valvonix.home.testAccount
import java.math.BigDecimal
import java.util.UUID
import kotlinx.coroutines.runBlocking

/**
 * The started app over the stand-in with a new user logged in, and that user's wallet and trading
 * account in the account list as a load leaves them (the stand-in's account list is not the app's
 * JSON shape yet), the trading account current. The screens' view models are driven through the state
 * their screens read: composed under Robolectric's frames, the skeleton shimmer of the account cards
 * and history never lets a frame end.
 */
class AccountApp(equity: BigDecimal = BigDecimal("1000")) {
    val email = "${UUID.randomUUID()}@example.com"
    val user = BackendStandIn.addUser(email, "secret12")
    val login = user.accounts.first { it.type == "trading" }.login
    val app = AuthApp()

    init {
        runBlocking { LoginInteractor().login(email, "secret12", "site.token.1") }
        val wallet = user.accounts.first { it.type == "wallet" }
        AccountListRepository().apply {
            updateAccountList(listOf(testAccount(login, equity = equity)))
            updateWallet(AccountWalletModel("wallet", wallet.login, AccountWalletDataAttr(wallet.login, AccountWalletDataAttrBalance(wallet.balance, "USD")), AccountWalletDataLinks()))
        }
        CurrentAccountRepository().setSelectedAccountId(login)
    }

    /** Runs the main looper until [value] gives something, while the view models' requests come back. */
    fun <T> await(value: () -> T?): T {
        repeat(100) { value()?.let { return it }; app.run(java.time.Duration.ofMillis(100)) }
        error("nothing came; sent: ${app.sent}")
    }
}
