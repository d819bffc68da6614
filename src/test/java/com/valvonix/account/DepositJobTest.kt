package com.valvonix.account

import com.valvonix.StandInTest
import com.valvonix.domain.coordinator.entity.ComposeScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Deposit: the cashier page of the account takes a deposit, its success page has Home show the success sheet, and
 * the screen closes on the history; a zero amount is refused.
 */
@RunWith(RobolectricTestRunner::class)
class DepositJobTest : StandInTest() {

    @Test
    fun depositToTheAccount() {
        val cashier = CashierApp()
        cashier.open(ComposeScreen.DepositScreen(accountId = cashier.trading.login))
        assertTrue(cashier.url, cashier.url.contains("/finance/deposit?account_type=real_account&account_uuid=${cashier.trading.login}"))
        // the session goes into the cashier site's localStorage, never into a payment page of another host
        val client = shadowOf(cashier.webView).webViewClient
        client.onPageStarted(cashier.webView, cashier.url, null)
        assertTrue("accessToken" in shadowOf(cashier.webView).lastEvaluatedJavascript)
        cashier.webView.evaluateJavascript("", null)
        client.onPageStarted(cashier.webView, "https://grow-payments.com/payment/1", null)
        assertEquals("", shadowOf(cashier.webView).lastEvaluatedJavascript)

        val refused = cashier.fetch(mapOf("account" to cashier.trading.login, "amount" to "0"))
        assertEquals(422, refused.code)
        assertTrue("Enter an amount above zero" in refused.body)

        val done = cashier.fetch(mapOf("account" to cashier.trading.login, "amount" to "200"))
        assertEquals(1200.0, cashier.trading.balance, 0.0)
        val success = cashier.site(done.location)
        assertFalse(shadowOf(cashier.webView).webViewClient.shouldOverrideUrlLoading(cashier.webView, success))
        val title = RuntimeEnvironment.getApplication().getString(com.valvonix.feature.home.R.string.payment_success_bottom_sheet_title)
        cashier.launcher.await("Home's payment success sheet") { title in it }
        val history = cashier.site(Regex("href=\"([^\"]+)\"").find(cashier.fetch(at = success).body)!!.groupValues[1])
        assertTrue("Deposit ${cashier.trading.login} 200.00 completed" in cashier.fetch(at = history).body)
        // reaching the operations history ends the flow: the screen closes
        assertTrue(shadowOf(cashier.webView).webViewClient.shouldOverrideUrlLoading(cashier.webView, history))
        cashier.await("back") { ComposeScreen.OnBack in cashier.sent }
    }
}
