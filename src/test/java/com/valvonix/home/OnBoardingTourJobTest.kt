package com.valvonix.home

import com.valvonix.Launcher
import com.valvonix.StandInTest
import com.valvonix.auth.domain.interactor.CreateAccountInteractor
import com.valvonix.backend.ProfileEndpoints
import com.valvonix.domain.config.domain.interactor.ConfigInteractor
import com.valvonix.domain.user.domain.interactor.UserPinInteractor
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.valvonix.feature.home.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.UUID

private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

/** Registers a real account with the broker's [features] on, keeps the PIN 2580 and starts the app: Home opens in the registration flow. */
private fun registerAndStart(vararg features: String): Launcher {
    ProfileEndpoints.features += features
    val launcher = Launcher()
    // the sign-up waits on the main thread on its way: it runs aside while the main looper turns
    val signUp = CoroutineScope(Dispatchers.IO).launch {
        ConfigInteractor.fetchConfig()
        CreateAccountInteractor().createAccount("Anna", "Lee", "${UUID.randomUUID()}@example.com", "2015550123", "", isDemo = false)
        UserPinInteractor.savePin("2580")
    }
    repeat(100) { if (!signUp.isCompleted) launcher.run(Duration.ofMillis(200)) }
    return launcher.start()
}

/** Clicks the text [text] in the tour's tooltip, a popup window of its own. */
private fun clickInPopup(text: String): Boolean {
    val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
    @Suppress("UNCHECKED_CAST")
    val windows = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
    fun roots(view: View): List<SemanticsNode> = (if (view is RootForTest) listOf(view.semanticsOwner.unmergedRootSemanticsNode) else emptyList()) +
        ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
    fun match(node: SemanticsNode): SemanticsNode? =
        if (node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }) node else node.children.firstNotNullOfOrNull(::match)
    var node = windows.flatMap(::roots).firstNotNullOfOrNull(::match) ?: return false
    while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent ?: return false
    node.config[SemanticsActions.OnClick].action!!.invoke()
    return true
}

/**
 * After a real registration with the broker's onboarding and welcome-sheet features on: the start sheet (no close
 * button in the registration flow), the six-step tour, the end sheet, then the deposit-info sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class OnBoardingTourJobTest : StandInTest() {
    @Test
    fun tourThenDepositInfo() {
        val launcher = registerAndStart("ONBOARDING_MAIN_PAGE", "WELCOME_BOTTOM_SHEET")
            .await("the onboarding start sheet") { string(R.string.onboarding_home_start_bs_btn_title) in it && string(R.string.mt5_close) !in it }
        launcher.click(string(R.string.onboarding_home_start_bs_btn_title))
        val end = string(R.string.onboarding_home_end_title)
        repeat(30) { if (end !in launcher.texts()) { clickInPopup(string(R.string.onboarding_home_btn_next)); launcher.run() } }
        launcher.await("the onboarding end sheet") { end in it }
        launcher.click(string(R.string.onboarding_home_end_btn_title))
        launcher.await("the deposit-info sheet") { string(R.string.onboarding_bottom_sheet_title) in it }
    }
}

