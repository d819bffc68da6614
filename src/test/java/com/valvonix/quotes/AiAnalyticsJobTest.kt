package com.valvonix.quotes

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.ixvevio.charting.visuals.IxveVioSurface
import com.valvonix.Launcher
import com.valvonix.StandInTest
import com.valvonix.backend.BackendStandIn
import com.valvonix.backend.ProfileEndpoints
import com.valvonix.resource.R
import com.valvonix.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.UUID

/** AI analytics from a signed-in start: a symbol picked from the list and a period from the sheet, the stand-in's analysis is shown. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class AiAnalyticsJobTest : AiAnalyticsApp() {
    @Test
    fun pickSymbolAndPeriodShowsAnalysis() {
        openFromHome()
        pick("EURUSD")
        launcher.click(string(R.string.ai_analytics_period_short)).click(string(R.string.ai_analytics_period_long))
        await("long period") { launcher.texts().let { string(R.string.ai_analytics_period_long) in it && string(R.string.ai_analytics_period_short) !in it } }
        launcher.click(string(R.string.ai_analytics_button_title))
        await("analysis") { launcher.texts().any { it.startsWith("EURUSD moved from") } }
    }
}

/** The symbol list's search keeps the symbols whose name holds the text, shows the empty block when none does, and a found symbol is picked. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class AiAnalyticsSymbolSearchJobTest : AiAnalyticsApp() {
    @Test
    fun searchFiltersSymbolList() {
        openFromHome()
        openSymbolList("EURUSD")
        type("zzz")
        await("empty block") { string(R.string.ai_analytics_select_symbol_empty_title) in launcher.texts() }
        type("GBP")
        await("filtered list") { "GBPUSD" in launcher.texts() && "EURUSD" !in launcher.texts() }
        launcher.click("GBPUSD")
        await("symbol chosen") { string(R.string.ai_analytics_select_symbol_title) !in launcher.texts() && "GBPUSD" in launcher.texts() }
    }
}

/** Another period asks the stand-in again: the old analysis goes, the button comes back and the new signal and chart show the price since moved. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class AiAnalyticsPeriodAgainJobTest : AiAnalyticsApp() {
    @Test
    fun otherPeriodRequestsSignalAgain() {
        openFromHome()
        pick("EURUSD")
        launcher.click(string(R.string.ai_analytics_button_title))
        await("analysis") { "EURUSD moved from 1.085 to 1.085" in launcher.texts() }
        // the chart shows the analysis' 20 candles
        assertEquals(1.085, chart().yRange.maxAsDouble, 1e-9)
        BackendStandIn.setQuote("EURUSD", 1.09)
        launcher.click(string(R.string.ai_analytics_period_short)).click(string(R.string.ai_analytics_period_medium))
        await("advantages again") { string(R.string.ai_analytics_advantage1) in launcher.texts() && generateEnabled() }
        launcher.click(string(R.string.ai_analytics_button_title))
        await("new analysis") { "EURUSD moved from 1.085 to 1.09" in launcher.texts() }
        assertEquals(20, chart().count)
        assertEquals(1.09, chart().yRange.maxAsDouble, 1e-9)
    }

    private fun chart() = view(launcher.current.window.decorView)!!.renderableSeries[0].dataSeries

    private fun view(v: View): IxveVioSurface? = v as? IxveVioSurface
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { view(g.getChildAt(it)) } }
}

/** A failed generation shows the general error dialog; OK closes it and the button stays there to try again. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class AiAnalyticsErrorJobTest : AiAnalyticsApp() {
    @Test
    fun failedGenerationShowsError() {
        openFromHome()
        pick("EURUSD")
        // the stand-in no longer knows the pair: it answers 422
        BackendStandIn.quotes.remove("EURUSD")
        launcher.click(string(R.string.ai_analytics_button_title))
        await("error dialog") { string(R.string.ai_analytics_error_general_message) in launcher.texts() }
        launcher.click(string(R.string.ok))
        await("dialog closed") { string(R.string.ai_analytics_error_general_message) !in launcher.texts() }
        assertTrue(generateEnabled())
    }
}

/** The app from the launcher with a user signed in, the broker granting the AI block on Home; driven through its semantics. */
abstract class AiAnalyticsApp : StandInTest() {
    protected val launcher by lazy { Launcher().start() }
    protected fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    protected fun nodes(): List<SemanticsNode> = launcher.nodes()

    /** The enabled text fields, the screen opened last's after the ones beneath it. */
    protected fun fields() = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null && it.config.getOrNull(SemanticsProperties.Disabled) == null }

    protected fun await(what: String, condition: () -> Boolean) {
        repeat(100) { if (condition()) return; launcher.run(java.time.Duration.ofMillis(300)) }
        error("no $what; screen shows ${launcher.texts()}")
    }

    /** Home's AI block opens the screen; its symbol field is enabled once the conditions are in. */
    protected fun openFromHome() {
        val email = "${UUID.randomUUID()}@example.com"
        BackendStandIn.addUser(email, "secret12")
        ProfileEndpoints.features += "AI_ANALYTICS_MAIN_PAGE"
        signIn(email)
        await("AI block") { string(R.string.home_screen_ai_block_title) in launcher.texts() }
        launcher.click(string(R.string.ai_analytics_button_title))
        await("enabled symbol field") { string(R.string.ai_analytics_screen_title) in launcher.texts() && fields().isNotEmpty() }
    }

    /** Types [text] into the field of the screen opened last, as the keyboard does. */
    protected fun type(text: String) {
        fields().last().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        launcher.run(java.time.Duration.ofMillis(500))
    }

    /** A tap on the symbol field focuses it and opens the symbol list, which shows [symbol]. */
    protected fun openSymbolList(symbol: String) {
        fields().first().config[SemanticsActions.RequestFocus].action!!.invoke()
        await("symbol list") { symbol in launcher.texts() }
    }

    protected fun pick(symbol: String) {
        openSymbolList(symbol)
        launcher.click(symbol)
        // the button takes a tap once the screen's state has the symbol
        await("symbol chosen") { string(R.string.ai_analytics_select_symbol_title) !in launcher.texts() && symbol in launcher.texts() && generateEnabled() }
    }

    /** Whether the generate button is enabled: a symbol is chosen and no analysis stands for its period. */
    protected fun generateEnabled(): Boolean {
        val button = nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == string(R.string.ai_analytics_button_title) } }
        return button.parent!!.config.getOrNull(SemanticsProperties.Disabled) == null
    }
}
