package com.valvonix.profile

import com.valvonix.signIn
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.valvonix.Launcher
import com.valvonix.backend.BackendStandIn
import com.valvonix.backend.ProfileEndpoints
import com.valvonix.domain.attributes.domain.model.AllowedFeatures
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.INavigateObjectScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.feature.profile.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.robolectric.RuntimeEnvironment
import java.time.Duration
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A new user signed in with a PIN starts the app from the launcher (Home) and opens the verification hub from
 * My profile; the broker allows document and payment-system verification. [prepare] sets the user's state at the
 * stand-in before the start. One per test class: the app's process-wide objects live as long as the class's JVM.
 */
class VerificationApp(prepare: (BackendStandIn.User) -> Unit = {}) {
    val coordinator = CoordinatorInteractor()
    val user = BackendStandIn.addUser("${UUID.randomUUID()}@mail.test", "secret12")
    val launcher: Launcher

    /** What the app hands the coordinator from the start on (a screen may pass on at once, as the documents one does). */
    val sent = CopyOnWriteArrayList<INavigateObjectScreen>().also { list ->
        GlobalScope.launch { coordinator.getNavigateObject().collect { list += it } }
    }

    init {
        ProfileEndpoints.features += listOf(AllowedFeatures.ALLOW_DOC_VERIFICATION.name, AllowedFeatures.ALLOW_PM_VERIFICATION.name)
        prepare(user)
        signIn(user.email)
        launcher = Launcher().start()
        coordinator.setNavigateObject(ComposeScreen.MyProfileMenuScreen())
        awaitText(string(R.string.verification))
        launcher.click(string(R.string.verification))
        awaitText(user.email)
    }

    fun string(id: Int): String = RuntimeEnvironment.getApplication().getString(id)

    fun await(what: Any, check: () -> Boolean) {
        repeat(100) { if (check()) return; launcher.run(Duration.ofMillis(200)) }
        error("no $what; on ${coordinator.getCurrentScreen()} with ${launcher.texts()}")
    }

    fun awaitText(text: String) = await(text) { launcher.texts().any { it == text } }

    inline fun <reified T> awaitScreen(): T {
        await(T::class.simpleName!!) { coordinator.getCurrentScreen() is T }
        return coordinator.getCurrentScreen() as T
    }

    inline fun <reified T> awaitSent(): T {
        await(T::class.simpleName!!) { sent.any { it is T } }
        return sent.filterIsInstance<T>().last()
    }

    /** Types [value] into the [index]th text field on the screen, as the keyboard would. */
    fun type(index: Int, value: String) {
        launcher.type(index, value)
    }

    /** Types [pin] a digit a cell; a cell that a late recomposition emptied is typed again before the last digit sends. */
    fun enterPin(pin: String) = pin.forEachIndexed { i, digit ->
        type(i, digit.toString())
        if (i < pin.lastIndex) repeat(3) { if (field(i).trim() != digit.toString()) type(i, digit.toString()) }
    }

    private fun field(index: Int): String = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }[index]
        .config.getOrNull(SemanticsProperties.EditableText)?.text.orEmpty()

    /** Whether the clickable row around the text [text] takes clicks. */
    fun isEnabled(text: String): Boolean {
        var node = nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent!!
        return node.config.getOrNull(SemanticsProperties.Disabled) == null
    }

    private fun nodes(): List<SemanticsNode> = launcher.nodes()
}
