package com.valvonix.shell

import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.valvonix.Launcher
import com.valvonix.StandInTest
import com.valvonix.backend.BackendStandIn
import com.valvonix.resource.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.util.UUID

/**
 * On a phone of 360 by 740 dp, from the launcher's start and by touch alone: onboarding, login, the PIN pad, Home, the
 * bottom bar's tabs, a list and a sheet. On each screen every control and text has a size and, outside a scrolling
 * list, lies on the screen; each touch lands on its control (the next screen comes).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class ScreenWalkTest : StandInTest() {
    private lateinit var launcher: Launcher
    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    private fun label(node: SemanticsNode): String = node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }
        ?: node.config.getOrNull(SemanticsProperties.TestTag).orEmpty()

    private fun shows(node: SemanticsNode, text: String): Boolean = label(node) == text || node.children.any { shows(it, text) }

    private fun inScroll(node: SemanticsNode): Boolean = generateSequence(node.parent) { it.parent }.any {
        it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null || it.config.getOrNull(SemanticsProperties.HorizontalScrollAxisRange) != null
    }

    /** Runs the app until [text] shows, then checks every control and text of the screen. */
    private fun reach(text: String) {
        launcher.await(text) { text in it }
        for (window in launcher.windows()) for (node in launcher.nodesOf(window)) {
            if (node.config.getOrNull(SemanticsActions.OnClick) == null && label(node).isBlank()) continue
            if (node.config.getOrNull(SemanticsProperties.Text)?.all { it.isBlank() } == true) continue
            val scrolls = inScroll(node)
            // a list's rows scrolled out of sight are not on the screen
            if (scrolls && node.boundsInWindow.isEmpty) continue
            val at = node.positionInWindow
            val where = "'${label(node)}' at $at size ${node.size} on the screen of '$text'"
            assertTrue("0 px: $where", node.size.width > 0 && node.size.height > 0)
            if (!scrolls) assertTrue("off the screen: $where",
                at.x >= 0 && at.y >= 0 && at.x + node.size.width <= window.width && at.y + node.size.height <= window.height)
        }
    }

    /** Touches the middle of the topmost control that shows [text], as a finger does. */
    private fun touch(text: String) {
        val window = launcher.windows().last { w -> launcher.nodesOf(w).any { shows(it, text) } }
        val node = launcher.nodesOf(window)
            .last { it.config.getOrNull(SemanticsActions.OnClick) != null && !it.boundsInWindow.isEmpty && shows(it, text) }
        val middle = node.boundsInWindow.center
        val time = SystemClock.uptimeMillis()
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, middle.x, middle.y, 0))
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 80, MotionEvent.ACTION_UP, middle.x, middle.y, 0))
        launcher.run()
    }

    @Test
    fun everyScreenWithinThreeTouchesFitsAndAnswersTouch() {
        val email = "${UUID.randomUUID()}@example.com"
        val real = BackendStandIn.addUser(email, "secret12").accounts.first { it.type == "trading" }.login
        launcher = Launcher().start()
        reach(string(R.string.i_have_account))
        touch(string(R.string.i_have_account))
        reach(string(R.string.entrance))
        launcher.type(0, email).type(1, "secret12")
        touch(string(R.string.entrance))
        reach(string(R.string.set_access_pin_code))
        // the pad's way out is named
        assertTrue(string(R.string.exit) in launcher.texts())
        "2580".forEach { touch(it.toString()) }
        reach(string(R.string.repeat_pin_code))
        "2580".forEach { touch(it.toString()) }
        reach(string(R.string.all_accounts))

        touch("BottomNavBar.Item.Demo")
        reach(string(R.string.demo_trading))
        touch("NavBar.Icon.Arrow")
        reach(string(R.string.all_accounts))
        touch(string(R.string.all_accounts))
        reach(string(R.string.account_list_screen_title))
        touch("BottomNavBar.Item.Home")
        reach(string(R.string.all_accounts))
        touch("AccountCardFull.IconButton.GoToAccountCardScreen")
        reach(string(R.string.account_view_title))
        touch("BottomNavBar.Item.More")
        reach(string(R.string.more_label))
        touch("MoreUniversalItem.LANGUAGE")
        reach(string(R.string.change_language_title))
        touch("NavBar.Icon.Arrow")
        reach(string(R.string.more_label))
        touch("BottomNavBar.Item.Quotes")
        reach("#$real")
        touch("#$real")
        reach(string(R.string.account_tab_name_wallet))
    }
}
