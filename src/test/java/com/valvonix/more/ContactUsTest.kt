package com.valvonix.more

import android.content.Intent
import com.valvonix.Launcher
import com.valvonix.StandInTest
import com.valvonix.backend.BackendStandIn
import com.valvonix.datastore.data.DataStoreSetting
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.signIn
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Contact us for a client with a personal manager (what the profile leaves for a gold client whose
 * manager has contacts): the mail and phone rows open the mail app and the dialer; Telegram, not installed, opens its store page.
 */
@RunWith(RobolectricTestRunner::class)
class ContactUsTest : StandInTest() {

    @Test
    fun managerContactsOpenTheirApps() {
        val email = "${UUID.randomUUID()}@example.com"
        BackendStandIn.addUser(email, "secret12")
        signIn(email)
        val launcher = Launcher().start()
        val manager = DataStoreSetting().dataStoreUser().personalManager()
        runBlocking {
            manager.name().set("Anna Lee")
            manager.email().set("anna@example.com")
            manager.phone().set("35799000111")
            manager.telegram().set("anna_manager")
            manager.isShowToContactus().set(true)
        }
        CoordinatorInteractor().setNavigateObject(ComposeScreen.ContactusScreen(isShowToolbar = true))
        launcher.await("the manager's contacts") { "anna_manager" in it }

        launcher.click("anna@example.com").click("+35799000111").click("anna_manager")
        val (mail, dial, telegram) = launcher.outside.takeLast(3)
        assertEquals(listOf(Intent.ACTION_VIEW, "mailto:anna@example.com"), listOf(mail.action, mail.dataString))
        assertEquals(listOf(Intent.ACTION_DIAL, "tel:+35799000111"), listOf(dial.action, dial.dataString))
        // Telegram is not installed here: its store page opens instead
        assertTrue(telegram.dataString, telegram.dataString!!.endsWith("id=org.telegram.messenger"))
    }
}
