/*
 * Drives the withdrawal cashier page through CashierApp. It opens WithdrawalScreen for the trading
 * account and checks that the page URL names the account. It then posts an amount above the
 * balance and then a valid one, and follows the redirect to the history page. The success alert
 * only reaches the coordinator after onPageStarted is fed the history URL, so that call must come
 * before the await.
 */
package com.valvonix.account

import com.valvonix.StandInTest
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.resource.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Withdrawal: the cashier page holds the amount as a requested withdrawal and the app says so; more than the balance is refused. */
@RunWith(RobolectricTestRunner::class)
class WithdrawalJobTest : StandInTest() {

    @Test
    fun withdrawalIsRequested() {
        val cashier = CashierApp()
        cashier.open(ComposeScreen.WithdrawalScreen(accountId = cashier.trading.login))
        assertTrue(cashier.url, cashier.url.contains("account_type=real_account&account_uuid=${cashier.trading.login}"))

        // 5000 is more than the 1000 the account holds (300 taken below leaves 700), so the server
        // answers 422 and the balance stays as it was.
        val refused = cashier.fetch(mapOf("account" to cashier.trading.login, "amount" to "5000"))
        assertEquals(422, refused.code)
        assertTrue("Insufficient funds" in refused.body)

        val done = cashier.fetch(mapOf("account" to cashier.trading.login, "amount" to "300"))
        assertEquals(700.0, cashier.trading.balance, 0.0)
        val history = cashier.site(done.location)
        // The history page lists the request with the amount in two-decimal form.
        assertTrue("Withdrawal ${cashier.trading.login} 300.00 requested" in cashier.fetch(at = history).body)
        // the history page starting tells the app the withdrawal went through
        shadowOf(cashier.webView).webViewClient.onPageStarted(cashier.webView, history, null)
        val title = RuntimeEnvironment.getApplication().getString(R.string.withdrawal_success)
        cashier.await("the success alert") { cashier.sent.any { (it as? ComposeScreen.ShowAlertDialog)?.alertScreenParams?.title == title } }
    }
}
