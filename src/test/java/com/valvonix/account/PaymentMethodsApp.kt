package com.valvonix.account

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.valvonix.Launcher
import com.valvonix.backend.AccountEndpoints
import com.valvonix.backend.BackendStandIn
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.INavigateObjectScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.signIn
import java.time.Duration
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * A new stand-in user with a PIN starts the app from the launcher and opens "payment methods" the way the Finance
 * menu does (through the coordinator). Form fields are typed through their semantics; the card's edit and delete
 * icons are its role-button nodes without text. One per test class.
 */
class PaymentMethodsApp(prepare: (BackendStandIn.User) -> Unit = {}) {
    val coordinator = CoordinatorInteractor()
    val user = BackendStandIn.addUser("${UUID.randomUUID()}@mail.test", "secret12").also(prepare)
    val sent = CopyOnWriteArrayList<INavigateObjectScreen>().also { list ->
        GlobalScope.launch { coordinator.getNavigateObject().collect { list += it } }
    }
    val launcher: Launcher

    /** The user's payment methods on the broker's side. */
    val methods get() = AccountEndpoints.paymentMethodsOf[user.uid].orEmpty()

    init {
        signIn(user.email)
        launcher = Launcher().start()
        coordinator.setNavigateObject(ComposeScreen.PaymentMethodsScreen)
    }

    fun await(text: String) = await(text) { text in it }

    fun await(what: String, condition: (List<String>) -> Boolean) {
        repeat(150) { if (condition(launcher.texts())) return; launcher.run(Duration.ofMillis(200)) }
        error("no $what in ${launcher.texts()}")
    }

    private fun nodes(): List<SemanticsNode> = launcher.nodes()

    /** Types [texts] into the screen's text fields, in their order on the screen. */
    fun type(vararg texts: String) {
        val fields = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        texts.forEachIndexed { i, text ->
            fields[i].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
            launcher.run(Duration.ofMillis(300))
        }
    }

    /** The [fromEnd]th icon button (no text) from the end of the screen: on the list the last card's edit is 4th and its delete 3rd (the bar's icons follow). */
    fun clickIcon(fromEnd: Int) {
        nodes().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Button && it.config.getOrNull(SemanticsProperties.Text) == null &&
            it.config.getOrNull(SemanticsActions.OnClick) != null }.let { it[it.size - fromEnd] }.config[SemanticsActions.OnClick].action!!.invoke()
        launcher.run(Duration.ofMillis(500))
    }
}
