package com.valvonix.account

import com.valvonix.auth.AuthApp
import com.valvonix.auth.domain.interactor.LoginInteractor
import com.valvonix.backend.BackendStandIn
import com.valvonix.domain.account.data.local.repository.CurrentAccountRepository
import com.valvonix.domain.account.domain.interactor.AccountListInteractor
import java.util.UUID
import kotlinx.coroutines.runBlocking

/**
 * The started app over the stand-in with a new user logged in, and that user's wallet and trading
 * account loaded from the stand-in into the account list, the trading account current. The screens' view models are driven through the state
 * their screens read: composed under Robolectric's frames, the skeleton shimmer of the account cards
 * and history never lets a frame end.
 */
class AccountApp {
    val email = "${UUID.randomUUID()}@example.com"
    val user = BackendStandIn.addUser(email, "secret12")
    val login = user.accounts.first { it.type == "trading" }.login
    val app = AuthApp()

    init {
        runBlocking {
            LoginInteractor().login(email, "secret12", "site.token.1")
            AccountListInteractor().getAccounts()
        }
        CurrentAccountRepository().setSelectedAccountId(login)
    }

    /** Runs the main looper until [value] gives something, while the view models' requests come back. */
    fun <T> await(value: () -> T?): T {
        repeat(100) { value()?.let { return it }; app.run(java.time.Duration.ofMillis(100)) }
        error("nothing came; sent: ${app.sent}")
    }
}
