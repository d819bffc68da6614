package com.valvonix.account

import androidx.activity.ComponentDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.valvonix.Launcher
import com.valvonix.StandInTest
import com.valvonix.backend.BackendStandIn
import com.valvonix.background.until
import com.valvonix.domain.account.domain.interactor.AccountListInteractor
import com.valvonix.domain.account.repository.AccountRepository
import com.valvonix.domain.coordinator.entity.AccountListScreenTab
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.signIn
import java.time.Duration
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Opening a trading account from the started app: the risk strategy's info sheet, type and leverage picked on their sheets, the broker opens the account, the created screen shows and the list has it. */
@RunWith(RobolectricTestRunner::class)
class NewTradingAccountLauncherTest : StandInTest() {

    @Test
    fun openAnEcnAccount() {
        val user = BackendStandIn.addUser("${UUID.randomUUID()}@mail.test", "secret12")
        signIn(user.email)
        val launcher = Launcher().start()
        // as the account list's "new account" button does
        CoordinatorInteractor().setNavigateObject(ComposeScreen.NewTradingAccountScreen())
        fun await(text: String) = repeat(100) { if (text in launcher.texts()) return; launcher.run(Duration.ofMillis(200)) }
            .also { error("no $text in ${launcher.texts()}") }
        await("New account type")
        // the account groups come with the start's work, which waits for the network
        launcher.until { AccountRepository().accountGroups.value != null && launcher.texts().containsAll(listOf("Standard", "Position accounting")) }
        // the position accounting's (i), the next control after its label, opens the risk strategy sheet; back closes it
        val nodes = launcher.nodes()
        nodes.drop(nodes.indexOfFirst { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Position accounting" } })
            .first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        await("Risk strategy info title")
        (ShadowDialog.getShownDialogs().last { it.isShowing } as ComponentDialog).onBackPressedDispatcher.onBackPressed()
        launcher.until { "Risk strategy info title" !in launcher.texts() }
        launcher.click("New account type")
        await("Ecn")
        launcher.click("Ecn")
        await("1:1000")
        launcher.click("1:1000")
        await("1:500")
        launcher.click("1:500")
        val before = user.accounts.size
        createButton(launcher).config[SemanticsActions.OnClick].action!!.invoke()
        await("Alert register title")
        assertEquals(before + 1, user.accounts.size)

        // the account list, loaded afresh, lists it as opened: an ECN account at 1:500
        AccountListInteractor().updateSelectedTab(AccountListScreenTab.Trading)
        CoordinatorInteractor().setNavigateObject(ComposeScreen.AccountListScreen)
        await("ECN MT5")
        assertEquals(500, AccountListInteractor().getAccountListFlow().value.single { it.typeRaw == "ECN" }.leverage)
    }

    /** The form's button: the bar's title carries the same text, and Launcher.click takes the first. */
    private fun createButton(launcher: Launcher): SemanticsNode {
        return launcher.nodesOf(launcher.current.window.decorView)
            .last { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "New account create" } }
            .let { generateSequence(it) { n -> n.parent }.first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null } }
    }
}
