package com.valvonix.quotes

import android.view.View
import android.view.ViewGroup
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
import com.valvonix.resource.R
import com.valvonix.signIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.UUID

/** AI analytics from a signed-in start: a symbol picked from the list and a period from the sheet, the stand-in's analysis is shown. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class AiAnalyticsJobTest : StandInTest() {
    private val launcher by lazy { Launcher().start() }
    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    private fun nodes(): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        fun find(v: View) {
            if (v is RootForTest) walk(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))
        }
        find(launcher.current.window.decorView)
        return out
    }

    private fun await(what: String, condition: () -> Boolean) {
        repeat(100) { if (condition()) return; launcher.run(java.time.Duration.ofMillis(300)) }
        error("no $what; screen shows ${launcher.texts()}")
    }

    @Test
    fun pickSymbolAndPeriodShowsAnalysis() {
        val email = "${UUID.randomUUID()}@example.com"
        BackendStandIn.addUser(email, "secret12")
        signIn(email)
        launcher
        // as Home's AI block does
        CoordinatorInteractor().setNavigateObject(ComposeScreen.AiAnalyticsScreen)
        // the symbol field is enabled once the conditions are in; a tap on it focuses it and opens the symbol list
        val field = { nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.EditableText) != null && it.config.getOrNull(SemanticsProperties.Disabled) == null } }
        await("enabled symbol field") { field() != null }
        field()!!.config[SemanticsActions.RequestFocus].action!!.invoke()
        await("symbol list") { "EURUSD" in launcher.texts() }
        launcher.click("EURUSD")
        await("symbol chosen") { string(R.string.ai_analytics_button_title) in launcher.texts() }
        launcher.click(string(R.string.ai_analytics_period_short)).click(string(R.string.ai_analytics_period_long))
        await("long period") { launcher.texts().let { string(R.string.ai_analytics_period_long) in it && string(R.string.ai_analytics_period_short) !in it } }
        launcher.click(string(R.string.ai_analytics_button_title))
        await("analysis") { launcher.texts().any { it.startsWith("EURUSD moved from") } }
    }
}
