/*
 * Renders single design-system components in a bare ComponentActivity under the light AppTheme and
 * checks their Compose semantics: texts, test tags, whether an OnClick action is present and
 * enabled, and sizes. A final check covers colour contrast in each theme. compose builds a fresh
 * activity, idles the main looper and returns the root semantics node. The SemanticsNode
 * extensions walk that unmerged tree for tags and texts. Because each compose call makes a new
 * activity, nodes from earlier calls are never mixed in.
 */
package com.valvonix.uikit

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.darkAppColors
import com.valvonix.uikit.design_system.theme.goldAppColors
import com.valvonix.uikit.design_system.theme.lightAppColors
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.design_system.view.status_block.StateIconType
import com.valvonix.uikit.design_system.view.status_block.StatusBlock
import com.valvonix.uikit.design_system.view.status_block.StatusBlockUiState
import com.valvonix.uikit.utils.testTagAndId
import com.valvonix.uikit.view.ViewTopAppBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ComponentsTest {

    /**
     * Builds the activity through setup so it is resumed before content is set.
     */
    private fun compose(content: @Composable () -> Unit): SemanticsNode {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AppTheme(isDarkTheme = false) { Box { content() } } }
        // Idling runs the pending composition and layout, so the tree that comes back has its
        // texts and sizes.
        shadowOf(Looper.getMainLooper()).idle()
        // The !! fails when no view under the decor view hosts Compose.
        return root(activity.window.decorView)!!
    }

    /**
     * Pre-order search that returns the unmerged semantics root of the first Compose host view, or
     * null if there is none.
     */
    private fun root(view: View): SemanticsNode? {
        if (view is RootForTest) return view.semanticsOwner.unmergedRootSemanticsNode
        if (view is ViewGroup) for (i in 0 until view.childCount) root(view.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * The node first, then its descendants in order, so texts() lists texts in tree order, as the
     * list assertions below expect.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
    private fun SemanticsNode.tagged(tag: String) = all().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
    private fun SemanticsNode.texts() = all().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    /**
     * Clickable needs an OnClick action and no Disabled property; a disabled node may still carry
     * OnClick, so checking only the action is not enough.
     */
    private fun SemanticsNode.clickable() =
        config.getOrNull(SemanticsActions.OnClick) != null && config.getOrNull(SemanticsProperties.Disabled) == null

    /**
     * The testTagAndId modifier lets tagged("PayButton") find the button's node; the !! fails if
     * the tag is missing.
     */
    private fun button(state: ButtonState, onClick: () -> Unit = {}) = compose {
        Button(
            ButtonStateUI(
                text = "Pay",
                modifier = Modifier.testTagAndId("PayButton"),
                size = ButtonSize.XL,
                style = ButtonStyle.FILL,
                state = state,
                onClick = onClick
            )
        )
    }.tagged("PayButton")!!

    @Test
    fun buttonTakesClicksOnlyInDefaultState() {
        var clicks = 0
        val default = button(ButtonState.DEFAULT) { clicks++ }
        assertTrue(default.clickable())
        assertEquals(listOf("Pay"), default.texts())
        // Runs the handler once, so clicks goes from 0 to 1.
        default.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(1, clicks)

        // Same handler, but only the node's state and text are checked; clicks is not touched
        // again.
        val disabled = button(ButtonState.DISABLE) { clicks++ }
        assertFalse(disabled.clickable())
        assertEquals(listOf("Pay"), disabled.texts())

        // LOAD draws an endless spinner, which a paused looper never idles past; its rule is the state's
        assertFalse(ButtonState.LOAD.isClickable)
    }

    @Test
    fun statusBlockShowsEachVariantByItsFlags() {
        var actions = 0
        val full = compose {
            StatusBlock(
                StatusBlockUiState.State(
                    icon = StateIconType.Error,
                    title = "Nothing here",
                    subtitle = "Try again later",
                    actionName = "Retry",
                    onActionClick = { actions++ }
                )
            )
        }
        // Texts in tree order: title, subtitle, then the action's name.
        assertEquals(listOf("Nothing here", "Try again later", "Retry"), full.texts())
        assertTrue(full.tagged("StatusBlock.Icon.Error") != null)
        // Invoking the action button's handler raises actions from 0 to 1.
        full.tagged("StatusBlock.Button.Action")!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(1, actions)

        // a button needs both its name and its handler
        val noHandler = compose { StatusBlock(StatusBlockUiState.State(title = "Title", actionName = "Retry")) }
        // Only the title is left, because onActionClick is missing.
        assertEquals(listOf("Title"), noHandler.texts())
        assertNull(noHandler.tagged("StatusBlock.Button.Action"))

        // With isVisible false, no text of the block reaches the tree.
        assertTrue(compose { StatusBlock(StatusBlockUiState.State(isVisible = false, title = "Title")) }.texts().isEmpty())

        // With withLoader false, the loading title tag is absent even though textLoader is set.
        assertNull(compose { StatusBlock(StatusBlockUiState.Load(withLoader = false, textLoader = "Loading")) }
            .tagged("LoadStatusBlock.Text.Title"))
    }

    @Test
    fun topAppBarShowsItsTitleOnce() {
        val bar = compose { ViewTopAppBar(title = "Title", onBackClick = {}) }
        assertEquals(listOf("Title"), bar.texts())
        // A width above zero shows the title was laid out, not only present in semantics.
        assertTrue(bar.tagged("ViewTopAppBar.Text.Title")!!.size.width > 0)
    }

    /**
     * Controls drawn on controlsAlternative (the Quotes group chips with primary text, the account card's arrow in the
     * secondary control colour) and texts in the theme's content colour read clearly in each theme.
     */
    @Test
    fun controlsAndTextsReadableInEachTheme() {
        // Ratio of the lighter relative luminance to the darker, each plus 0.05, from 1 to 21:
        // white on black gives (1 + 0.05) / (0 + 0.05) = 21, and equal colours give 1.
        fun contrast(a: Color, b: Color) = (maxOf(a.luminance(), b.luminance()) + 0.05f) / (minOf(a.luminance(), b.luminance()) + 0.05f)
        for ((theme, colors) in listOf("light" to lightAppColors, "dark" to darkAppColors, "gold" to goldAppColors)) {
            // Each pair must reach 4.5 to 1; the theme's name is the failure message, so a failure
            // shows which palette broke.
            assertTrue(theme, contrast(colors.textPrimary, colors.controlsAlternative) >= 4.5f)
            assertTrue(theme, contrast(colors.controlsSecondaryActive, colors.controlsAlternative) >= 4.5f)
            assertTrue(theme, contrast(colors.textPrimary, colors.background) >= 4.5f)
        }
    }
}
