package com.valvonix.designsystem

import com.valvonix.signIn
import com.valvonix.Launcher
import com.valvonix.StandInTest
import com.valvonix.backend.BackendStandIn
import com.valvonix.backend.MoreStandIn
import com.valvonix.backend.ProfileEndpoints
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.util.UUID
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The More tab's design-system item (a menu link, shown where the broker allows the feature) opens the gallery; its rows open their demos, and the action sheet demo opens the action sheet. */
@RunWith(RobolectricTestRunner::class)
class DesignSystemGalleryTest : StandInTest() {

    @Test
    fun galleryFromTheMoreTabOpensTheBadgeDemo() {
        val email = "${UUID.randomUUID()}@example.com"
        BackendStandIn.addUser(email, "secret12")
        // the menu comes from the menu service (MORE_ADMIN); the design-system link needs DESIGN_SYSTEM
        ProfileEndpoints.features += listOf("MORE_ADMIN", "DESIGN_SYSTEM")
        MoreStandIn.menus["App_More"] = listOf(MoreStandIn.MenuItem("DESIGN_SYSTEM", "Design system", urlAndroid = "com.valvonix://more/design_system"))
        signIn(email)
        val launcher = Launcher().start()
        val coordinator = CoordinatorInteractor()
        coordinator.setNavigateObject(ComposeScreen.MoreUniversalScreen())
        repeat(20) { if ("Design system" !in launcher.texts()) launcher.run() }
        assertTrue(launcher.texts().toString(), "Design system" in launcher.texts())

        launcher.click("Design system")
        repeat(20) { if ("Badge" !in launcher.texts()) launcher.run() }
        assertTrue(launcher.texts().toString(), "Badge" in launcher.texts())
        assertEquals(ComposeScreen.DesignSystemMainScreen, coordinator.getCurrentScreen())

        launcher.click("Badge")
        repeat(20) { if ("Positive" !in launcher.texts()) launcher.run() }
        assertEquals(ComposeScreen.DesignSystemBadgeScreen, coordinator.getCurrentScreen())
        assertTrue(launcher.texts().containsAll(listOf("Badge", "Primary", "Negative")))

        // the demos over the account card, card, index bar, status block and title components
        val lastDemo = listOf(
            Triple("Account card", ComposeScreen.DesignSystemAccountCardScreen, "4. Счёт строкой"),
            Triple("Card", ComposeScreen.DesignSystemCardScreen, "Контент тут"),
            Triple("Index bar", ComposeScreen.DesignSystemIndexBarScreen, "Items Count: [0-10000]"),
            Triple("Status screen/block", ComposeScreen.DesignSystemStatusScreen, "3. Статус блок, без иконки"),
            Triple("Title", ComposeScreen.DesignSystemTitleScreen, "2. Заголовок и стрелка"),
        ).fold("Positive") { shown, (row, screen, text) ->
            backToGallery(launcher, coordinator, shown).click(row)
            launcher.await(row) { text in it }
            assertEquals(screen, coordinator.getCurrentScreen())
            text
        }

        // the action sheet: the demo's button opens it over the demo (which also draws it inline); an action closes it
        backToGallery(launcher, coordinator, lastDemo).click("Action sheet")
        launcher.await("the action sheet demo") { "Показать через навигацию" in it }.click("Показать через навигацию")
        assertEquals(ComposeScreen.ActionSheetScreen, coordinator.getCurrentScreen())
        clickInDialog("Action1")
        launcher.run()
        assertEquals(ComposeScreen.DesignSystemActionSheetScreen, coordinator.getCurrentScreen())

        // the radio button demo: a negative count gives no options instead of a crash
        backToGallery(launcher, coordinator, "Показать через навигацию").click("Radio button")
        launcher.await("the radio button demo") { "Количество" in it }.type(2, "-1")
        assertEquals(ComposeScreen.DesignSystemRadioButtonScreen, coordinator.getCurrentScreen())
        assertTrue(launcher.texts().toString(), "-1" in launcher.texts())
    }

    /**
     * Goes back and waits till the demo that showed [shown] has left as well as the gallery is up: the back is emitted on
     * another thread, and right after a demo opens the gallery can still be composed under it, so a row clicked then
     * could race the back.
     */
    private fun backToGallery(launcher: Launcher, coordinator: CoordinatorInteractor, shown: String): Launcher {
        coordinator.setNavigateObject(ComposeScreen.OnBack)
        return launcher.await("the gallery") { "Colors" in it && "Segment control" in it && shown !in it }
    }

    private fun clickInDialog(text: String) {
        fun root(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        fun find(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }) node else node.children.firstNotNullOfOrNull(::find)
        var node = find(root(ShadowDialog.getShownDialogs().last { it.isShowing }.window!!.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)!!
        while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent!!
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
