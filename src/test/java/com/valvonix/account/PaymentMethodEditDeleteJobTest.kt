package com.valvonix.account

import com.google.gson.JsonObject
import com.valvonix.StandInTest
import com.valvonix.backend.AccountEndpoints
import com.valvonix.domain.coordinator.entity.ComposeScreen
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A verified card on the list: editing its holder sends the new details (back to documents), and deleting it
 * through the question sheet removes it from the broker and the list.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodEditDeleteJobTest : StandInTest() {

    @Test
    fun editThenDeleteACard() {
        val app = PaymentMethodsApp { user ->
            val card = JsonObject().apply {
                addProperty("subtype", "payment_card"); addProperty("number", "4111111111111111")
                addProperty("expiration_month", "12"); addProperty("expiration_year", "29"); addProperty("cardholder_full_name", "John Smith")
            }
            // The user's entry is replaced with a one-element list, and its status is set to
            // verified so that the confirmed-status text awaited next appears.
            AccountEndpoints.paymentMethodsOf[user.uid] = CopyOnWriteArrayList(listOf(AccountEndpoints.PaymentMethod("card", card).apply { status = "verified" }))
        }
        app.await("Pm status confirmend")
        // clickIcon counts text-less role-button nodes from the end of the screen; fourth from the
        // end is the last card's edit icon.
        app.clickIcon(4)
        app.await("John Smith")
        // Fields are filled in screen order: number and MMYY expiry are retyped unchanged, and
        // only the holder changes.
        app.type("4111111111111111", "1229", "Jane Smith")
        app.launcher.click("Pm payment next")
        app.await("Pm upload file")
        val card = app.methods.single()
        assertEquals("Jane Smith", card.attributes.get("cardholder_full_name").asString)
        // Sending edited details moves the card back to draft, which is why the list is then
        // awaited with the draft status.
        assertEquals("draft", card.status)

        app.coordinator.setNavigateObject(ComposeScreen.PaymentMethodsScreen)
        app.await("Pm status draft")
        app.launcher.run() // the list's enter transition ends
        // Third from the end is the card's delete icon, which opens the question sheet.
        app.clickIcon(3)
        app.await("Pm is delete payment method")
        app.launcher.click("Pm delete")
        app.await("Pm to withdraw funds")
        // An empty broker-side list confirms removal; the awaited empty-list text confirms the
        // screen followed.
        assertTrue(app.methods.isEmpty())
    }
}
