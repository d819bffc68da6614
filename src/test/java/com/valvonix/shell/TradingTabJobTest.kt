package com.valvonix.shell

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.valvonix.Launcher
import com.valvonix.StandInTest
import com.valvonix.backend.BackendStandIn
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.signIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.UUID

/**
 * A signed-in user taps Trading in the bottom bar (the floating circle; its "Trading" label below is not a button):
 * the accounts load, then the web terminal opens on the real MT5 account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class TradingTabJobTest : StandInTest() {
    @Test
    fun tradingTabOpensTerminal() {
        val email = "${UUID.randomUUID()}@example.com"
        // The login of the user's first account whose type is "trading"; it ends up as the login
        // parameter in the terminal URL.
        val real = BackendStandIn.addUser(email, "secret12").accounts.first { it.type == "trading" }.login
        signIn(email)
        val launcher = Launcher().start()
        // Depth-first search: the node itself if it has the tab's tag, else the first match among
        // its children, or null.
        fun tab(node: SemanticsNode): SemanticsNode? =
            node.takeIf { it.config.getOrNull(SemanticsProperties.TestTag) == "BottomNavBar.Item.Trading" }
                ?: node.children.firstNotNullOfOrNull(::tab)
        // Flattens the view tree, each parent before its children, so both the Compose root and a
        // WebView can be found in it.
        fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        // firstNotNullOf throws NoSuchElementException if no view in the window hosts Compose.
        val root = views(launcher.current.window.decorView).firstNotNullOf { (it as? RootForTest)?.semanticsOwner?.unmergedRootSemanticsNode }
        tab(root)!!.config[SemanticsActions.OnClick].action!!.invoke()
        fun url() = views(launcher.current.window.decorView).firstNotNullOfOrNull { (it as? WebView)?.let { w -> shadowOf(w).lastLoadedUrl } }
        // At most 50 run passes, each skipped once a URL has loaded; if none loads, the assertion
        // below compares against null.
        repeat(50) { if (url() == null) launcher.run() }
        // The cast throws ClassCastException if navigation ended on any other screen.
        val screen = CoordinatorInteractor().getCurrentScreen() as ComposeScreen.TradingWebViewScreen
        assertEquals(false, screen.screenParams.isDemo)
        assertEquals(BackendStandIn.baseUrl + "terminal/real?login=$real", url())
    }
}
