package com.valvonix.more

import com.valvonix.Launcher
import com.valvonix.StandInTest
import com.valvonix.backend.BackendStandIn
import com.valvonix.backend.ProfileEndpoints
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.theme.interactor.ThemeInteractor
import com.valvonix.resource.R
import com.valvonix.signIn
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The More tab of a signed-in client without the menu service (no MORE_ADMIN): it lists the menu the app ships
 * (res/raw/default_menu.json), a group opens its own level, and each item opens its screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class MoreTabTest : StandInTest() {
    private val app = RuntimeEnvironment.getApplication()

    /** The screen each item opens (its class name), by item key; payment methods open over the profile (its texts show it). */
    private val screens = mapOf("GOLD" to "WebViewScreen", "PROFILE" to "ProfileScreen", "SECURITY" to "SecurityScreen",
        "PARTNERSHIP" to "PartnershipApplicationsScreen", "DEPOSIT" to "DepositScreen", "WITHDRAW" to "WithdrawalScreen",
        "INTERNAL_TRANSFERS" to "WebViewScreen", "TRANSACTIONS_HISTORY" to "WebViewScreen",
        "PREMIUM_ANALYTICS" to "PremiumAnalyticsMainScreen", "ECONOMIC_CALENDAR" to "EconomicCalendarListScreen",
        "AI_ANALYTICS" to "AiAnalyticsScreen", "VPS" to "WebViewScreen",
        "EDUCATIONAL_VIDEOS" to "WebViewScreen", "INVITE_FRIEND" to "InviteFriendReferralScreen", "CONTACT_US" to "ContactusScreen",
        "LANGUAGE" to "ChangeLanguageScreen", "THEME" to "ThemeScreen", "UPDATES" to "UpdateAppScreen")

    /** Texts the screen shows once it has what it is for, by item key. */
    private val texts = mapOf("CONTACT_US" to app.getString(com.valvonix.feature.common.R.string.telegram_live_chat_support),
        "SECURITY" to app.getString(com.valvonix.feature.security.R.string.profile_logout),
        "PAYMENT_METHODS" to app.getString(com.valvonix.feature.payment_methods.R.string.pm_payment_add))

    @Test
    fun shippedMenuOpensEachItem() {
        val user = BackendStandIn.addUser("${UUID.randomUUID()}@example.com", "secret12")
        // a verified client (phone and an accepted document): payment methods open from the finance menu
        ProfileEndpoints.identityOf(user).apply { phone = "4915112345678"; documents += "accepted" }
        signIn(user.email)
        val coordinator = CoordinatorInteractor()
        val launcher = Launcher().start()
        launcher.await("the tab bar") { app.getString(R.string.more_label) in it }.click(app.getString(R.string.more_label))

        fun titles(items: JSONArray) = (0 until items.length()).map { items.getJSONObject(it).getJSONObject("attributes").getString("title") }
        fun walk(items: JSONArray, level: String) {
            for (i in 0 until items.length()) {
                val item = items.getJSONObject(i)
                val key = item.getString("key")
                coordinator.setNavigateObject(ComposeBottomSheet.CloseBS)
                coordinator.setNavigateObject(ComposeScreen.MoreUniversalScreen(level))
                launcher.await("the menu level '$level'") { it.containsAll(titles(items)) }
                launcher.click(titles(items)[i])
                val children = item.getJSONArray("children")
                if (children.length() > 0) {
                    launcher.await("$key's level") { coordinator.getCurrentScreen() == ComposeScreen.MoreUniversalScreen(key) }
                    walk(children, key)
                    continue
                }
                launcher.await("$key's screen") { coordinator.getCurrentScreen()?.javaClass?.simpleName == screens[key] ?: "ProfileScreen" }
                texts[key]?.let { text -> launcher.await(text) { text in it } }
                if (key == "THEME") launcher.click(app.getString(com.valvonix.webview.R.string.theme_dark_title))
                    .await("the dark theme") { ThemeInteractor().isDarkTheme }
            }
        }
        walk(JSONObject(app.resources.openRawResource(com.valvonix.domain.R.raw.default_menu).bufferedReader().readText()).getJSONArray("data"), "")
    }
}
