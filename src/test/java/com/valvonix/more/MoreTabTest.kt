package com.valvonix.more

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.valvonix.backend.MoreStandIn
import com.valvonix.domain.attributes.data.local.repository.AllowedFeaturesRepository
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.UriScreen
import com.valvonix.domain.tabmore.interactor.CustomMenuInteractor
import com.valvonix.feature.tab_more_universal.presentation.more_screen.MoreUniversalScreen
import com.valvonix.feature.tab_more_universal.presentation.more_screen.MoreUniversalScreenVM
import com.valvonix.uikit.design_system.theme.AppTheme
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The More tab shows the menu the menu service gives (MORE_ADMIN allowed): a group opens its own
 * level of the tab, a leaf opens its link; a level that the menu does not hold shows the root.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MoreTabTest {
    private val setup = MoreStandInSetup()

    @Before
    fun start() {
        setup.start()
        runBlocking { AllowedFeaturesRepository().setFeatureFromServer(listOf("MORE_ADMIN")) }
        MoreStandIn.menus["App_More"] = listOf(
            MoreStandIn.MenuItem("THEME", "Theme", urlAndroid = "com.valvonix://more/theme"),
            MoreStandIn.MenuItem("SERVICES", "Services", "Analytics and tools", children = listOf(
                MoreStandIn.MenuItem("TRADING_PLAN", "Trading plan", "Plan your trades", urlAndroid = "com.valvonix://more/trading_plan"),
            )),
        )
    }

    @After
    fun stop() {
        CustomMenuInteractor().cleanAll()
        MoreStandIn.menus.clear()
        setup.stop()
    }

    @Test
    fun menuGroupsAndLinks() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AppTheme { MoreUniversalScreen() } }
        val root = activity.window.decorView
        setup.waitFor("the menu") { "Services" in setup.texts(root) }
        assertTrue(setup.texts(root).containsAll(listOf("Theme", "Analytics and tools")))

        setup.click(root, "Services")
        setup.waitFor("the services level") { ComposeScreen.MoreUniversalScreen("SERVICES") in setup.navigated }
        setup.click(root, "Theme")
        setup.waitFor("the theme link") { setup.navigated.any { it is UriScreen && it.uri.toString() == "com.valvonix://more/theme" } }
    }

    @Test
    fun levelsBySearchText() = runBlocking {
        val services = MoreUniversalScreenVM("SERVICES").uiStateFlow.first { !it.isSkeleton }
        assertEquals(listOf("Trading plan"), services.items.map { it.label })
        assertFalse(services.isRootItem)

        val unknown = MoreUniversalScreenVM("NO_SUCH_ITEM").uiStateFlow.first { !it.isSkeleton }
        assertEquals(listOf("Theme", "Services"), unknown.items.map { it.label })
    }
}
