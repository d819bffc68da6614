package com.valvonix.auth

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.valvonix.Launcher
import com.valvonix.core.data.model.UserSession
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.domain.config.domain.interactor.ConfigInteractor
import com.valvonix.domain.coordinator.entity.INavigateObjectScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.uikit.design_system.theme.AppTheme
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The started App (over the backend stand-in, which the test class starts before it) with the config fetched and
 * nobody logged in; then one screen composed in a ComponentActivity, or the started app's, driven through its semantics.
 */
class AuthApp(private val launcher: Launcher? = null) {
    val app = RuntimeEnvironment.getApplication() as Application
    private var controller: ActivityController<ComponentActivity>? = null
    /** The screen driven: the started app's (with [launcher]) or the one [show] composed. */
    private val activity get() = launcher?.current ?: controller!!.get()

    val sent = CopyOnWriteArrayList<INavigateObjectScreen>()
    private var seen = 0

    init {
        // the coordinator replays its last object to a new collector: only what is sent from now on counts
        val before = CoordinatorInteractor().getNavigateObject().replayCache.lastOrNull()
        GlobalScope.launch { CoordinatorInteractor().getNavigateObject().collect { if (it !== before || sent.isNotEmpty()) sent += it } }
        runBlocking {
            // App.onCreate fetches the config without waiting for it: the screens here need it in place
            ConfigInteractor.fetchConfig()
            // logged out, as after a fresh install (the stores outlive one test in this process)
            UserDataStoreInteractor().setUserSession(UserSession())
        }
    }

    fun show(content: @Composable () -> Unit): AuthApp {
        controller?.pause()?.stop()?.destroy()
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller!!.get().setContent { AppTheme { content() } }
        run(Duration.ofMillis(500))
        return this
    }

    /** Runs the main looper for [time], letting the VMs' requests to the stand-in come back. */
    fun run(time: Duration = Duration.ofSeconds(1)): AuthApp {
        val end = System.currentTimeMillis() + time.toMillis()
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        return this
    }

    /** Waits until the coordinator is sent something that [accept]s, after what earlier waits took. */
    fun <T> awaitNavigation(accept: (INavigateObjectScreen) -> T?): T {
        repeat(300) {
            for (i in seen until sent.size) {
                accept(sent[i])?.let { seen = i + 1; return it }
            }
            run(Duration.ofMillis(100))
        }
        error("no such navigation; sent: ${sent.drop(seen)}")
    }

    /** Waits until the screen shows a text that [accept]s (the VMs' requests run off the main thread). */
    fun awaitText(accept: (String) -> Boolean): String {
        repeat(300) {
            texts().firstOrNull(accept)?.let { return it }
            run(Duration.ofMillis(100))
        }
        error("no such text in ${texts()}")
    }

    fun texts(): List<String> = nodes().flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
    }

    /** Clicks the nearest clickable node around the text [text]. */
    fun click(text: String): AuthApp {
        val node = nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        var clickable: SemanticsNode? = node
        while (clickable != null && clickable.config.getOrNull(SemanticsActions.OnClick) == null) clickable = clickable.parent
        clickable!!.config[SemanticsActions.OnClick].action!!.invoke()
        return run(Duration.ofMillis(300))
    }

    /** Types [value] into the [index]th text field of the screen. */
    fun type(index: Int, value: String): AuthApp {
        nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }[index]
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        return run(Duration.ofMillis(300))
    }

    private fun nodes(): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            out += node
            node.children.forEach(::walk)
        }
        fun collect(view: View) {
            if (view is RootForTest) walk(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(activity.window.decorView)
        return out
    }

    fun string(id: Int): String = app.getString(id)
}
