package com.valvonix.account

import com.valvonix.StandInTest
import com.valvonix.domain.coordinator.entity.ComposeScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Transfer: the cashier page of the account moves money to the user's wallet; more than the account holds is refused. */
@RunWith(RobolectricTestRunner::class)
class TransferJobTest : StandInTest() {

    @Test
    fun transferToTheWallet() {
        val cashier = CashierApp()
        cashier.open(ComposeScreen.TransferScreen(accountId = cashier.trading.login))
        assertTrue(cashier.url, cashier.url.contains("/finance/transfer?") && cashier.url.contains("account_type=real_account&account_uuid=${cashier.trading.login}"))
        val form = cashier.fetch().body
        assertTrue(form, "<option value=\"${cashier.trading.login}\" selected>" in form)

        val refused = cashier.fetch(mapOf("account" to cashier.trading.login, "to" to cashier.wallet.login, "amount" to "1500"))
        assertEquals(422, refused.code)
        assertTrue("Insufficient funds: 1000.00 USD available" in refused.body)

        val done = cashier.fetch(mapOf("account" to cashier.trading.login, "to" to cashier.wallet.login, "amount" to "250"))
        assertEquals(750.0, cashier.trading.balance, 0.0)
        assertEquals(250.0, cashier.wallet.balance, 0.0)
        // the page goes on to its success page: the app shows the account's operation history instead
        val next = cashier.site(done.location)
        assertTrue(shadowOf(cashier.webView).webViewClient.shouldOverrideUrlLoading(cashier.webView, next))
        cashier.await("the accounts screen") { ComposeScreen.AccountsScreen(isShowOperationHistory = true) in cashier.sent }
    }
}
